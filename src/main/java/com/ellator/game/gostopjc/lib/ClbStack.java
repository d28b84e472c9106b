/*
 * Fixed-capacity object stack on an array; topIndex is the last filled slot, -1 when empty, and
 * Pop and Peek then return null.
 */
package com.ellator.game.gostopjc.lib;

public class ClbStack {
	public Object[] items;
	public int itemMaxNum;
	public int topIndex;

	public ClbStack(int maxNum) {
		itemMaxNum = maxNum;
		topIndex = -1;

		items = new Object[maxNum];
	}

	/**
	 * A push onto a full stack is silently dropped.
	 */
	public void Push(Object data) {
		if ((topIndex + 1) == itemMaxNum)
			return;

		items[++topIndex] = data;
	}

	public Object Pop() {
		if (topIndex < 0)
			return null;

		return items[topIndex--];
	}

	public Object Peek() {
		if (topIndex < 0)
			return null;

		return items[topIndex];
	}

	public Object PeekIndex(int index) {
		if (index > topIndex)
			return null;

		return items[index];
	}

	public int GetCount() {
		return (topIndex + 1); // for stack top , topIndex + 1
	}

	public boolean Empty() {
		return (topIndex < 0);
	}

	public boolean Full() {
		return ((topIndex + 1) == itemMaxNum);
	}
}
