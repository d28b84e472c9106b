/*
 * Holds one user's profile and moves it to and from the record store through ClbRms. The six
 * numeric fields are kept only in the form produced by ClbUtil.PackValueCipher with
 * Applet.cipherKey, so callers read and write them through the Get/Set pairs, while the four
 * strings are plain public fields. SaveData and LoadData stream the same fields in the same order,
 * so the packed numbers round-trip without being unpacked.
 */
package com.ellator.game.gostopjc.data;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.lib.ClbRms;
import com.ellator.game.gostopjc.lib.ClbUtil;

public class UserData {
	public String	id;						// ID
	public String	nickName;				// 닉네임

	public String	pushId;					// 푸쉬ID

	public String	lang;					// 언어

	private byte 	deviceType;				// 단말기종류
	private short	version;				// 버젼
	private long	regInitDate;			// 초기 접속일
	private long 	loginLast;				// 마지막로그인
	private long 	logoutLast;				// 마지막로그아웃
	private long	uniqueNum;				// 유일값

	/**
	 * Setting zero through the setters stores the packed form of zero, and the strings become
	 * empty so that getBytes in SaveData always has a non-null value to read.
	 */
	public void initialize()
	{
		// for RMS
		SetDeviceType((byte)0);
		SetVersion((short)0);
		SetRegInitDate(0);
		SetLoginLast(0);
		SetLogoutLast(0);
		SetUniqueNum(0);

		id = "";
		nickName = "";

		pushId = "";

		lang = "";
	}

	public int SaveData()
	{
		// Writes the packed field values exactly as held; the order here is the record layout that
		// LoadData reads back.
		ClbRms.writeByte(deviceType);
		ClbRms.writeShort(version);
		ClbRms.writeLong(regInitDate);
		ClbRms.writeLong(loginLast);
		ClbRms.writeLong(logoutLast);
		ClbRms.writeLong(uniqueNum);

		// Each string is written as a short byte count followed by its bytes in the platform
		// default charset; an empty id, for example, writes a length of 0 and no bytes.
		byte[] bytes = id.getBytes();
		ClbRms.writeShort((short)bytes.length);
		ClbRms.writeByteArray(bytes, 0, bytes.length);

		bytes = nickName.getBytes();
		ClbRms.writeShort((short)bytes.length);
		ClbRms.writeByteArray(bytes, 0, bytes.length);

		bytes = pushId.getBytes();
		ClbRms.writeShort((short)bytes.length);
		ClbRms.writeByteArray(bytes, 0, bytes.length);

		bytes = lang.getBytes();
		ClbRms.writeShort((short)bytes.length);
		ClbRms.writeByteArray(bytes, 0, bytes.length);

		return 1;
	}

	public int LoadData()
	{
		// Reads must match SaveData's order and widths exactly (byte, short, four longs, then four
		// length-prefixed strings), or every later field is read from the wrong offset.
		deviceType = ClbRms.readByte();
		version = ClbRms.readShort();
		regInitDate = ClbRms.readLong();
		loginLast = ClbRms.readLong();
		logoutLast = ClbRms.readLong();
		uniqueNum = ClbRms.readLong();

		int len;
		// The stored short gives the array size, so a zero length yields an empty string.
		len = ClbRms.readShort();
		byte[] bytes = new byte[len];
		ClbRms.readByteArray(bytes, 0, len); id = new String(bytes);

		len = ClbRms.readShort();
		bytes = new byte[len];
		ClbRms.readByteArray(bytes, 0, len); nickName = new String(bytes);

		len = ClbRms.readShort();
		bytes = new byte[len];
		ClbRms.readByteArray(bytes, 0, len); pushId = new String(bytes);

		len = ClbRms.readShort();
		bytes = new byte[len];
		ClbRms.readByteArray(bytes, 0, len); lang = new String(bytes);

		return 1;
	}

	// 단말기종류
	public byte GetDeviceType(){ return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, deviceType); }
	public void SetDeviceType(byte value) { deviceType = ClbUtil.PackValueCipher(Applet.cipherKey, value); }

	// 버젼
	public short GetVersion(){ return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, version); }
	public void SetVersion(short value) { version = ClbUtil.PackValueCipher(Applet.cipherKey, value); }

	// 초기 접속일
	public long GetRegInitDate(){ return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, regInitDate); }
	public void SetRegInitDate(long value) { regInitDate = ClbUtil.PackValueCipher(Applet.cipherKey, value); }

	// 마지막로그인
	public long GetLoginLast(){ return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, loginLast); }
	public void SetLoginLast(long value) { loginLast = ClbUtil.PackValueCipher(Applet.cipherKey, value); }

	// 마지막로그아웃
	public long GetLogoutLast(){ return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, logoutLast); }
	public void SetLogoutLast(long value) { logoutLast = ClbUtil.PackValueCipher(Applet.cipherKey, value); }

	// 유일값
	public long GetUniqueNum(){ return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, uniqueNum); }
	public void SetUniqueNum(long value) { uniqueNum = ClbUtil.PackValueCipher(Applet.cipherKey, value); }

}
