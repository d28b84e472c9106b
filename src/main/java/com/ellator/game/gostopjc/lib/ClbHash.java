package com.ellator.game.gostopjc.lib;

/**
 * Reference-counted table of loaded resources keyed by resource id. Insert adds an entry with one
 * reference, Find_Indexing returns an entry and adds a reference, Find only looks. Remove drops one
 * reference; the last one takes the entry out and hands it to the delegate's HASH_DELETE.
 */
public class ClbHash {

	static class Entry {
		int key;
		Object obj;
		int refCount;
		Entry next;
	}

	Entry[] buckets;
	ClbHash_Delegate delegate;

	public ClbHash(int size) {
		// A size of 0 or less still gets one bucket, so the % in Bucket never divides by zero.
		buckets = new Entry[size > 0 ? size : 1];
	}

	public void SetHashFunc(ClbHash_Delegate hashDelegate) {
		delegate = hashDelegate;
	}

	int Bucket(int key) {
		// Without a delegate the key is its own hash.
		int h = (delegate != null) ? delegate.HASH_FUNC(Integer.valueOf(key)) : key;
		// Masking the sign bit keeps the index non-negative; for example, -7 & 0x7FFFFFFF is
		// 2147483641.
		return (h & 0x7FFFFFFF) % buckets.length;
	}

	Entry Get(int key) {
		for (Entry e = buckets[Bucket(key)]; e != null; e = e.next) {
			if (e.key == key)
				return e;
		}
		return null;
	}

	public Object Find(int key) {
		Entry e = Get(key);
		return (e != null) ? e.obj : null;
	}

	public Object Find_Indexing(int key) {
		Entry e = Get(key);
		if (e == null)
			return null;
		// Each call adds a reference and must be paired with one Remove, or the entry is never
		// released.
		e.refCount++;
		return e.obj;
	}

	/**
	 * A key already present gets the new object and one more reference.
	 */
	public void Insert(int key, Object obj) {
		Entry e = Get(key);
		if (e != null) {
			// The old object is replaced without HASH_DELETE, and its references carry over to the
			// new one.
			e.obj = obj;
			e.refCount++;
			return;
		}
		int b = Bucket(key);
		e = new Entry();
		e.key = key;
		e.obj = obj;
		e.refCount = 1;
		e.next = buckets[b];
		buckets[b] = e;
	}

	/**
	 * Returns false when the key is not in the table.
	 */
	public boolean Remove(int key) {
		int b = Bucket(key);
		Entry prev = null;
		for (Entry e = buckets[b]; e != null; prev = e, e = e.next) {
			if (e.key != key)
				continue;
			// Only the last reference unlinks the entry.
			if (--e.refCount > 0)
				return true;
			if (prev == null)
				buckets[b] = e.next;
			else
				prev.next = e.next;
			// The entry is already unlinked when HASH_DELETE runs, so the delegate sees it gone
			// from the table.
			if (delegate != null)
				delegate.HASH_DELETE(e.obj, this);
			return true;
		}
		return false;
	}
}
