/*
 * Lets the Allocator behind a fixed reference be swapped: each method reads the allocator field at
 * call time, so a new assignment takes effect on the next call.
 */
package com.bitmovin.player.core.network

import androidx.media3.exoplayer.upstream.Allocation
import androidx.media3.exoplayer.upstream.Allocator

/**
 * An [Allocator] that forwards every call to the exchangeable [allocator].
 */
internal class DelegatingAllocator : Allocator {

    /**
     * Must be assigned before any method runs, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var allocator: Allocator

    override fun release(allocation: Allocation) {
        allocator.release(allocation)
    }

    override fun release(allocationNode: Allocator.AllocationNode) {
        allocator.release(allocationNode)
    }

    override fun allocate(): Allocation {
        return allocator.allocate()
    }

    override fun getIndividualAllocationLength(): Int {
        return allocator.individualAllocationLength
    }

    override fun getTotalBytesAllocated(): Int {
        return allocator.totalBytesAllocated
    }

    override fun trim() {
        allocator.trim()
    }
}
