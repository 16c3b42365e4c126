/*
 * Pairs a lazily created, growable ring buffer of tasks with a use counter that packs async uses
 * into the upper 32 bits and other uses into the lower bits. release calls shutdown once the count
 * falls to zero if addPending ever saw a non-async use; enqueue and runNext push at the tail and
 * pop at the head.
 */
package com.android.launcher3

abstract class CountedTaskQueue : TaskSource() {

    @JvmField
    var queue: TaskDeque<Task<*>>? = null
    @JvmField
    var pendingCount: Long = 0
    @JvmField
    var shutdownPending = false

    fun release(async: Boolean) {
        pendingCount -= getUnitFor(async)
        if (pendingCount > 0) {
            return
        }
        if (shutdownPending) {
            shutdown()
        }
    }

    open fun shutdown() {}

    fun addPending(async: Boolean) {
        pendingCount += getUnitFor(async)
        shutdownPending = shutdownPending or !async
    }

    // Async uses are counted in the upper 32 bits
    fun getUnitFor(async: Boolean): Long {
        return if (async) 1L shl 32 else 1
    }

    fun enqueue(task: Task<*>) {
        var queue = this.queue
        if (queue == null) {
            queue = TaskDeque()
            this.queue = queue
        }
        val elements = queue.elements
        elements[queue.tail] = task
        // Masking by size - 1 wraps the index, which requires the array length to be a power of
        // two.
        queue.tail = (queue.tail + 1) and (elements.size - 1)
        // After advancing, tail meeting head means every slot is filled.
        if (queue.tail == queue.head) {
            // Ring buffer is full: double it and unwrap it to start at index 0
            val size = elements.size
            val newElements = arrayOfNulls<Any>(size shl 1)
            // E.g. size 4, head 2: slots 2..3 land at 0..1 and slots 0..1 at 2..3, then head
            // becomes 0 and tail 4.
            elements.copyInto(newElements, startIndex = queue.head)
            queue.elements.copyInto(
                    newElements,
                    destinationOffset = queue.elements.size - queue.head,
                    endIndex = queue.head)
            queue.elements = newElements
            queue.head = 0
            queue.tail = size
        }
    }

    fun hasPending(): Boolean {
        // True once at least one async use is counted; sync uses alone stay below 1 shl 32.
        return pendingCount >= getUnitFor(true)
    }

    fun runNext(): Boolean {
        val queue = queue
        if (queue != null) {
            var nextToRun: Task<*>? = null
            val head = queue.head
            if (head != queue.tail) {
                val elements = queue.elements
                nextToRun = elements[head] as Task<*>
                elements[head] = null
                queue.head = (head + 1) and (elements.size - 1)
            }
            if (nextToRun != null) {
                nextToRun.run()
                return true
            }
        }
        return false
    }
}
