package app.sequence

import java.util.NoSuchElementException

internal class GeneratorIterator<T : Any>(
    private val sequence: GeneratorSequence<T>
) : Iterator<T> {
    private var nextValue: T? = null
    /**
     * After a null value the state stays 0, so the sequence is never asked again.
     */
    private var state = -2 // -2 before the first element, -1 when the next element is not computed yet, 0 for done, 1 when an element is ready

    private fun computeNext() {
        // Each value after the first is computed from the previous one, and a null value ends the
        // sequence.
        nextValue = if (state == -2) sequence.getInitialValue() else sequence.getNextValue(nextValue!!)
        state = if (nextValue == null) 0 else 1
    }

    override fun next(): T {
        if (state < 0) computeNext()
        if (state == 0) throw NoSuchElementException()
        val result = nextValue!!
        state = -1
        return result
    }

    override fun hasNext(): Boolean {
        if (state < 0) computeNext()
        return state == 1
    }
}
