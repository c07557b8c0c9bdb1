/*
 * Converts between a path of tagged points and the list of consecutive segments joining them, in
 * both directions. Both conversions copy each point into a new Point with the same tag and
 * location, and both reject an empty list with IllegalArgumentException.
 */
package `in`.calteria.polyline

data class LineSegment(val start: Point, val end: Point) {
    companion object {
        fun parseLineSegmentToPath(lineSegments: List<LineSegment>): List<Point> {
            if (lineSegments.isEmpty()) {
                throw IllegalArgumentException("Cannot create a path without any line segment")
            }

            return if (lineSegments.size == 1) {
                listOf(
                    Point(lineSegments[0].start.tag, lineSegments[0].start.loc),
                    Point(lineSegments[0].end.tag, lineSegments[0].end.loc)
                )
            } else {
                val path = mutableListOf<Point>()
                // Each segment adds its start, and only the last one also adds its end, so the
                // segments are read as a chain; segments A→B, B→C give [A, B, C].
                lineSegments.forEachIndexed { index, lineSegment ->
                    println(" $index")
                    path.add(Point(lineSegments[index].start.tag, lineSegments[index].start.loc))
                    if (index == lineSegments.size - 1) {
                        path.add(Point(lineSegments[index].end.tag, lineSegments[index].end.loc))
                    }

                }
                path
            }
        }

        fun parsePathToLineSegmentList(path: List<Point>): List<LineSegment> {
            if (path.isEmpty()) {
                throw IllegalArgumentException("Cannot create Line segment with path size less than 2")
            }

            // A single point gives one zero-length segment from that point to itself.
            return if (path.size == 1) {
                listOf(
                    LineSegment(
                        Point(path[0].tag, path[0].loc),
                        Point(path[0].tag, path[0].loc)
                    )
                )
            } else {
                val lineSegments = mutableListOf<LineSegment>()
                (0..(path.size - 2)).mapTo(lineSegments) {
                    LineSegment(
                        Point(path[it].tag, path[it].loc),
                        Point(path[it + 1].tag, path[it + 1].loc)
                    )
                }
            }
        }
    }
}
