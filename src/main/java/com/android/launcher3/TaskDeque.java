package com.android.launcher3;

/**
 * Ring buffer state that CountedTaskQueue works on: head is the next slot to take, tail the next
 * free slot. The length of elements stays a power of two.
 */
public class TaskDeque<T> {
    public Object[] elements = new Object[16];
    public int head;
    public int tail;
}
