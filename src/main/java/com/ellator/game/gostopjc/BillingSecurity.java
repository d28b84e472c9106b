package com.ellator.game.gostopjc;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

/**
 * Checks that a purchase was signed by the store: the purchase JSON (signedData) must carry a
 * valid SHA1withRSA signature under the app's RSA public key (X.509, Base64).
 */
public class BillingSecurity {
	static final String KEY_FACTORY_ALGORITHM = "RSA";
	static final String SIGNATURE_ALGORITHM = "SHA1withRSA";

	/**
	 * True only when signedData, signature and key are all given and the signature verifies.
	 * A key that cannot be decoded throws IOException.
	 */
	public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature)
			throws IOException {
		// Null or empty input is rejected before the key is decoded, so it never throws.
		if (signedData == null || signedData.isEmpty() || base64PublicKey == null || base64PublicKey.isEmpty()
				|| signature == null || signature.isEmpty())
			return false;

		PublicKey key = generatePublicKey(base64PublicKey);
		return verify(key, signedData, signature);
	}

	static PublicKey generatePublicKey(String encodedPublicKey) throws IOException {
		try {
			// The MIME decoder skips line breaks, so a key pasted over several lines still
			// decodes.
			byte[] decodedKey = Base64.getMimeDecoder().decode(encodedPublicKey);
			KeyFactory keyFactory = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM);
			return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
		} catch (NoSuchAlgorithmException e) {
			// RSA is required on every Java platform, so its absence is not treated as
			// recoverable.
			throw new RuntimeException(e);
		} catch (InvalidKeySpecException | IllegalArgumentException e) {
			// Bad Base64 and a bad key both reach the caller as IOException.
			throw new IOException("Invalid key specification: " + e);
		}
	}

	static boolean verify(PublicKey publicKey, String signedData, String signature) {
		byte[] signatureBytes;
		try {
			// A signature that is not valid Base64 counts as not verified, not as an error.
			signatureBytes = Base64.getMimeDecoder().decode(signature);
		} catch (IllegalArgumentException e) {
			return false;
		}
		try {
			Signature verifier = Signature.getInstance(SIGNATURE_ALGORITHM);
			verifier.initVerify(publicKey);
			// The bytes must be the UTF-8 encoding of signedData, exactly as they were signed.
			verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
			return verifier.verify(signatureBytes);
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		} catch (InvalidKeyException | SignatureException e) {
			return false;
		}
	}
}
