/*
 * Describes one incident (door) of an entry: packed counters, two M_Compensation records, a
 * GameCharInfo_Npc and five texts. Set fills a fresh incident and resets its progress, while
 * Replace overwrites the definition but leaves progress and the current info money as they were.
 * SaveData and LoadData stream the same fields in the same order through whichever ClbRms store
 * the caller has open, writing the packed values raw. Copy duplicates another incident field by
 * field.
 */
package com.ellator.game.gostopjc.data;

import com.ellator.game.gostopjc.Applet;
import com.ellator.game.gostopjc.lib.ClbRms;
import com.ellator.game.gostopjc.lib.ClbUtil;

/**
 * One incident of an entry. Counters are kept packed with Applet.cipherKey and must be read and
 * written through the accessors.
 */
public   class NewListIncident
{
	private	int	charType;

	// obj 시작
	private int specialAllinCnt;
	/**
	 * Round thresholds used by GetStarCntByRound for 3 and 2 stars.
	 */
	private int star3AllinCnt;
	private int star2AllinCnt;
 
	/**
	 * Set starts it at 0; NewListData counts an incident toward GetDoorClearCnt when it is 1 to 3.
	 */
	private byte starCnt;
	private int	roundCnt;

	/**
	 * Starting money that NewListData.Prepare loads into info when info's money is zero or less.
	 */
	private long initMoney;
	/**
	 * Set starts it at -1; AddProcess changes it relative to its current value.
	 */
	private int process;

	/**
	 * Each compensation is built from a kind, parameter and value triple.
	 */
	public	M_Compensation		compensation	= new M_Compensation();
	public	M_Compensation		specialComp		= new M_Compensation();

	/**
	 * Holds the current money, score money and level; it is saved and loaded nested inside this
	 * incident's record.
	 */
	public	GameCharInfo_Npc	info	= new GameCharInfo_Npc();
	public	String				charName			= "";
	public	String				jobName				= "";//charJob
	public	String				incidentTitle		= "";
	public	String				incidentExplain		= "";
	public	String				incidentUrl			= "";

	public	int		GetCharType()					{	return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, charType);		}
	public  void	SetCharType(int n)						{	charType = ClbUtil.PackValueCipher(Applet.cipherKey, n);				}

	public	int		GetSpecialAllinCnt()				{	return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, specialAllinCnt);	}
	public	void	SetSpecialAllinCnt(int n)				{	specialAllinCnt = ClbUtil.PackValueCipher(Applet.cipherKey, n);	}

	public	int		GetStar3AllinCnt()							{	return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, star3AllinCnt);	}
	public  void	SetStar3AllinCnt(int n)							{	star3AllinCnt = ClbUtil.PackValueCipher(Applet.cipherKey, n); }

	public	int		GetStar2AllinCnt()								{	return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, star2AllinCnt);	}
	public  void	SetStar2AllinCnt(int n)								{	star2AllinCnt = ClbUtil.PackValueCipher(Applet.cipherKey, n);			}

	public  byte    GetStarCnt()									{	return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, starCnt);		}
	public  void	SetStarCnt(byte n)								{	starCnt = ClbUtil.PackValueCipher(Applet.cipherKey, n);				}
 
	public  int		GetRoundCnt()									{	return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, roundCnt);	}
	public  void	SetRoundCnt(int n)								{	roundCnt = ClbUtil.PackValueCipher(Applet.cipherKey, n);			}

	public	long	GetInitMoney()									{	return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, initMoney);	}
	public  void	SetInitMoney(long n)							{	initMoney = ClbUtil.PackValueCipher(Applet.cipherKey, n);			}

	public	int		GetProcess()					{	return ClbUtil.GetUnpackValueCipher(Applet.cipherKey, process);		}
	public  void	SetProcess(int n)						{	process = ClbUtil.PackValueCipher(Applet.cipherKey, n);				}
	/**
	 * Unpacks, adds and repacks, e.g. after Set (-1), AddProcess(1) gives 0.
	 */
	public  void	AddProcess(int n)						{	SetProcess( GetProcess()+n);		}
 


	public	void Set(
			int _charType,
			long	_initMoney,
			int		_initScore,
			int 	_initLevel,

			int _specialAllinCnt,
			int		_star3AllinCnt,
			int		_star2AllinCnt,

			int	_compKind, int _compOptPara, int _compOptValue,
			int	_sptCompKind, int _sptCompOptPara, int _sptCompOptValue,
			String _charName,
			String _charJob,
			String _incidentTitle,
			String _incidentExplain,
			String _incidentUrl)
	{
		SetCharType( _charType);
		SetSpecialAllinCnt(_specialAllinCnt);
		SetStar3AllinCnt(_star3AllinCnt);
		SetStar2AllinCnt(_star2AllinCnt);

		SetInitMoney(_initMoney);
		compensation.Set(_compKind, _compOptPara, _compOptValue);
		specialComp.Set(_sptCompKind, _sptCompOptPara, _sptCompOptValue);
		SetInitMoney(_initMoney);
		// Puts the starting money, score and level into info as well as into initMoney.
		info.Init(_initMoney, _initScore, _initLevel, true);
		charName		= _charName;
		jobName		= _charJob;
		incidentTitle		= _incidentTitle;
		incidentExplain		= _incidentExplain;
		incidentUrl			= _incidentUrl;

		// Progress starts fresh: no stars, round count 10000, process -1.
		SetStarCnt( (byte)0);
		SetRoundCnt( 10000 );
		SetProcess( -1 );

		// Null texts become empty strings so SaveData's getBytes calls always have a string to
		// encode.
		if( charName == null )		charName			= "";
		if( jobName == null )		jobName			= "";
		if( incidentTitle == null )		incidentTitle		= "";
		if( incidentExplain == null )	incidentExplain		= "";
		if( incidentUrl == null )		incidentUrl			= "";
	}

	/**
	 * Copies the definition of another incident; the source's current info money, narrowed to int,
	 * becomes this incident's initial money, and a null source is ignored.
	 */
	public	void Replace(NewListIncident sourcedoc)
	{
		if( sourcedoc == null )	return;

		Replace(
				sourcedoc.GetCharType(),
				(int)sourcedoc.info.GetMoney(),
				sourcedoc.info.GetScoreMoney(),
				sourcedoc.info.GetLevel(),

				sourcedoc.GetSpecialAllinCnt(),
				sourcedoc.GetStar3AllinCnt(),
				sourcedoc.GetStar2AllinCnt(),

				sourcedoc.compensation.GetKind(),
				sourcedoc.compensation.GetParam(),
				sourcedoc.compensation.GetValue(),

				sourcedoc.specialComp.GetKind(),
				sourcedoc.specialComp.GetParam(),
				sourcedoc.specialComp.GetValue(),

				sourcedoc.charName,
				sourcedoc.jobName,
				sourcedoc.incidentTitle,
				sourcedoc.incidentExplain,
				sourcedoc.incidentUrl);
	}


	/**
	 * Overwrites type, thresholds, compensations, initial money, info score money and level, and
	 * the texts; info money, star count, round count and process are left untouched.
	 */
	public	void Replace(	int _charType,
							int		_money,					// 초기 소유재산
							int		_scoreMoney,
							int		_initLevel,
							int _specialAllinCnt,

							int		_star3AllinCnt,
							int		_star2AllinCnt,

							int		_compKind,
							int		_compParam,
							int		_compValue,

							int		_sptCompKind,
							int		_sptCompParam,
							int		_sptCompValue,
							String	_charName,	// 등장인물
							String	_charJob,		// 직업
							String	_incidentTitle,		// 사건명
							String	_incidentExplain,		// 사건세부설명
							String	_incidentUrl)		// 해당이미지
  	{
		SetCharType( _charType);
		SetSpecialAllinCnt(_specialAllinCnt);
		SetStar3AllinCnt(_star3AllinCnt);
		SetStar2AllinCnt(_star2AllinCnt);

		long _money2 = (long)_money;
		SetInitMoney(_money2);
		compensation.Set(_compKind, _compParam, _compValue);
		specialComp.Set(_sptCompKind, _sptCompParam, _sptCompValue);

		SetInitMoney(_money2);
		info.SetScoreMoney(_scoreMoney);
		info.SetLevel((short)_initLevel);
		charName		= _charName;
		jobName		= _charJob;
		incidentTitle		= _incidentTitle;
		incidentExplain		= _incidentExplain;
		incidentUrl			= _incidentUrl;

		// Tests the arguments, so a null argument always ends as an empty string in the field.
		if( _charName == null )				charName			= "";
		if( _charJob == null )				jobName			= "";
		if( _incidentTitle == null )		incidentTitle		= "";
		if( _incidentExplain == null )		incidentExplain		= "";
		if( _incidentUrl == null )			incidentUrl			= "";
	}

	// DATA USE //

	public	int		GetStarCntByRound(int roundInput)
	{
		// Checked against the star-3 threshold first, so with thresholds 5 and 8 round 4 gives 3,
		// round 7 gives 2 and round 9 gives 1; the result is never 0.
		if( roundInput <= GetStar3AllinCnt())     return 3;
		if( roundInput <= GetStar2AllinCnt() )    return 2;

		return 1;
	}

	// FILE //

	public	 void		SaveData()
	{
 
		// Fields are written in their packed form; LoadData assigns them back directly, so they
		// stay packed in memory.
		ClbRms.writeInt(charType);

		ClbRms.writeInt(specialAllinCnt);
		ClbRms.writeInt(star3AllinCnt);
		ClbRms.writeInt(star2AllinCnt);

		ClbRms.writeByte(starCnt);
		ClbRms.writeInt(roundCnt);

		ClbRms.writeLong(initMoney);
		ClbRms.writeInt(process);

	

 		// Nested records follow the scalar fields; LoadData must read them in this same order.
 		compensation.SaveData();
 		specialComp.SaveData();

 		info.SaveData();

		byte[] data;

		// Each text is written as a short byte length followed by its bytes in the platform's
		// default charset.
		data	= charName.getBytes();
		ClbRms.writeShort( data.length);
		ClbRms.writeByteArray(data, 0, data.length);

		data	= jobName.getBytes();//charJob
		ClbRms.writeShort( data.length);
		ClbRms.writeByteArray(data, 0, data.length);

		data	= incidentTitle.getBytes();
		ClbRms.writeShort( data.length);
		ClbRms.writeByteArray(data, 0, data.length);

		data	= incidentExplain.getBytes();
		ClbRms.writeShort( data.length);
		ClbRms.writeByteArray(data, 0, data.length);

		data	= incidentUrl.getBytes();
		ClbRms.writeShort( data.length);
		ClbRms.writeByteArray(data, 0, data.length);
	}

	/**
	 * Reads the exact layout SaveData writes from the store the caller already opened; the caller
	 * also closes it.
	 */
	public	void		LoadData()
	{
		byte[] data;

		charType = ClbRms.readInt();

		specialAllinCnt = ClbRms.readInt();

		star3AllinCnt = ClbRms.readInt();
		star2AllinCnt = ClbRms.readInt();

		starCnt = ClbRms.readByte();
		roundCnt = ClbRms.readInt();

		initMoney = ClbRms.readLong();
		process	= ClbRms.readInt();

		compensation.LoadData();
		specialComp.LoadData();

		info.LoadData();

		// Length first, then that many bytes decoded with the default charset, mirroring getBytes
		// in SaveData.
		data	= new byte[ ClbRms.readShort() ];
		ClbRms.readByteArray(data, 0, data.length);
		charName = new String(data);

		data	= new byte[ ClbRms.readShort() ];
		ClbRms.readByteArray(data, 0, data.length);
		jobName = new String(data);//charJob

		data	= new byte[ ClbRms.readShort() ];
		ClbRms.readByteArray(data, 0, data.length);
		incidentTitle = new String(data);

		data	= new byte[ ClbRms.readShort() ];
		ClbRms.readByteArray(data, 0, data.length);
		incidentExplain = new String(data);

		data	= new byte[ ClbRms.readShort() ];
		ClbRms.readByteArray(data, 0, data.length);
		incidentUrl = new String(data);
	}

	public void Copy(NewListIncident	obj)
	{
		// Raw packed values are copied directly, with no unpack or repack step.
		charType			= obj.charType;
		specialAllinCnt		= obj.specialAllinCnt;
		star3AllinCnt		= obj.star3AllinCnt;
		star2AllinCnt		= obj.star2AllinCnt;
		starCnt		= obj.starCnt;

		roundCnt		= obj.roundCnt;
 		initMoney		= obj.initMoney;
 		process			= obj.process;

 		compensation.Copy(obj.compensation);
 		specialComp.Copy(obj.specialComp);

 		info.copy(obj.info);

		// Strings are shared by reference.
		charName		= obj.charName;
		jobName			= obj.jobName;
		incidentTitle	= obj.incidentTitle;
		incidentExplain	= obj.incidentExplain;
		incidentUrl		= obj.incidentUrl;
	}

	public NewListIncident() {}
}
