package com.ellator.game.gostopjc.lib;

/**
 * Hooks of a ClbHash: the bucket hash of a key, and the release of an entry when its last
 * reference is removed.
 */
public interface ClbHash_Delegate {
	/**
	 * Any int is fine; ClbHash masks the sign bit and takes the result modulo the bucket count.
	 */
	int HASH_FUNC(Object key);

	void HASH_DELETE(Object obj, ClbHash table);
}
