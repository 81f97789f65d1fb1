/*
 * Lazily yields the index ranges of the input that lie between successive matches, as a split
 * does. hasNext and next share a one-step lookahead. calcNext fills nextRange and nextState, and
 * next clears them so that the following call computes again.
 */
package app.search

internal class MatchRangeIterator(private val sequence: MatchSequence) : Iterator<IntRange> {
    private var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
    private var nextRange: IntRange? = null

    private var currentStartIndex: Int = sequence.startIndex.coerceAtMost(sequence.input.length)
    private var nextSearchIndex: Int = currentStartIndex
    private var nextItemIndex: Int = 0

    private fun calcNext() {
        if (nextSearchIndex < 0) {
            nextState = 0
            nextRange = null
        } else {
            // Once the limit is reached, the rest of the input becomes the last range. With a
            // limit of 2, the first range ends at a match and the second runs to the end.
            if (sequence.limit > 0 && ++nextItemIndex >= sequence.limit || nextSearchIndex > sequence.input.length) {
                nextRange = currentStartIndex..sequence.input.lastIndex
                nextSearchIndex = -1
            } else {
                val match = sequence.nextMatch(sequence.input, nextSearchIndex)
                if (match == null) {
                    nextRange = currentStartIndex..sequence.input.lastIndex
                    // A negative search index makes the next calcNext report done.
                    nextSearchIndex = -1
                } else {
                    val (index, length) = match
                    nextRange = currentStartIndex until index
                    // For a match at index 3 with length 2, the range ends before 3 and the next
                    // piece starts at 5.
                    currentStartIndex = index + length
                    // An empty match moves the search one position forward so that the same spot
                    // is not matched forever.
                    nextSearchIndex = currentStartIndex + (if (length == 0) 1 else 0)
                }
            }

            nextState = 1
        }
    }

    override fun next(): IntRange {
        if (nextState == -1)
            calcNext()
        if (nextState == 0)
            throw NoSuchElementException()
        val result = nextRange!!

        nextRange = null
        nextState = -1
        return result
    }

    override fun hasNext(): Boolean {
        if (nextState == -1)
            calcNext()
        return nextState == 1
    }
}
