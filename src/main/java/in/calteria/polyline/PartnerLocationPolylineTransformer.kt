/*
 * Trims a tagged polyline so that it begins at the partner's position, but only when the route
 * contains a "PARTNER" entry and that entry comes first. Otherwise transform returns the tagged
 * path unchanged, or a null polyline when there is no path. trimCoveredLines splits the path into
 * segments and finds the segment nearest the partner. It drops the segments before that one. It
 * then either crops that segment at the partner's projection or rebuilds the path from the
 * remaining segments unchanged.
 */
package `in`.calteria.polyline

import com.google.maps.android.SphericalUtil
import com.google.maps.android.PolyUtil
import com.google.android.gms.maps.model.LatLng

/**
 * When cropCurrentLineSegment is true (the default), the nearest segment is cut at the partner;
 * when it is false, that segment is kept whole.
 */
class PartnerLocationPolylineTransformer(private val cropCurrentLineSegment: Boolean = true) :
    PolylineTransformer {

    /**
     * Builds a path from the given line segments, replacing the start of the first
     * segment with the partner's location projected onto it (or the nearest end of
     * that segment when no projection falls on it).
     */
    private fun cropFirstLineSegmentInPath(
        taggedPath: List<LineSegment>,
        partnerLocation: LatLng
    ): List<Point> {
        if (taggedPath.size < 1) {
            throw IllegalArgumentException("Cannot draw less than one line")
        }

        val firstLineSegment = taggedPath[0]
        val projectionPoint = PointProjector(
            firstLineSegment.start.loc,
            firstLineSegment.end.loc,
            partnerLocation
        ).projectionOnALineSegment()

        // If the projection falls outside the segment, the closer endpoint is used instead, and it
        // keeps its own tag rather than CROPPED.
        val startingPointProjectionInfo = projectionPoint?.let {
            Point(Point.CROPPED, projectionPoint)
        } ?: getNearestPointOnLineSegmentInCaseOfNoProjection(
            taggedPath[0],
            partnerLocation
        )

        return if (taggedPath.size == 1)
            listOf(startingPointProjectionInfo, firstLineSegment.end)
        else {
            ArrayList<Point>().apply {
                this.add(startingPointProjectionInfo)
                // After the new start, each segment's end is appended, which reproduces the rest
                // of a chained path beyond the crop point.
                taggedPath.forEach { lineSegment ->
                    this.add(lineSegment.end)
                }
            }
        }
    }

    private fun getNearestPointOnLineSegmentInCaseOfNoProjection(
        lineSegment: LineSegment,
        partnerLocation: LatLng
    ): Point {
        return if (SphericalUtil.computeDistanceBetween(
                lineSegment.start.loc,
                partnerLocation
            ) <
            SphericalUtil.computeDistanceBetween(
                lineSegment.end.loc,
                partnerLocation
            )
        ) lineSegment.start else
            lineSegment.end
    }

    /**
     * Returns the indices of the line segments in taggedPath that are nearest to the partner.
     * @param partnerLocation
     * @param taggedPath
     */
    private fun nearestLineSegmentsToPartner(
        taggedPath: List<LineSegment>,
        partnerLocation: LatLng
    ): List<Int> {
        // Starting at MAX_VALUE makes the first segment always set the running minimum.
        var finalDistance = Double.MAX_VALUE
        val startingPoints = arrayListOf<Int>()
        taggedPath.forEachIndexed { index, lineSegment ->
            val initialPoint = lineSegment.start.loc
            val finalPoint = lineSegment.end.loc
            val distanceToLine = PolyUtil.distanceToLine(
                partnerLocation, initialPoint,
                finalPoint
            )
            when {
                // Exact ties keep every index at the same distance; the caller uses only the
                // first, which is the earliest in the path.
                distanceToLine == finalDistance -> startingPoints.add(index)
                distanceToLine < finalDistance -> {
                    finalDistance = distanceToLine
                    startingPoints.clear(); //reset is required
                    startingPoints.add(index)
                }
            }
        }
        return startingPoints
    }

    private fun trimCoveredLines(polylineData: IPolylineData): List<Point> {
        val lineSegments = LineSegment.parsePathToLineSegmentList(
            polylineData.taggedPath!!
        )

        // The non-null assertion holds because transform reaches this method only after confirming
        // that the "PARTNER" key exists.
        val partnerLocation = polylineData.taskRoute["PARTNER"]!!
        // parsePathToLineSegmentList returns at least one segment or throws, so the nearest-index
        // list is never empty here.
        var nearestPolyLineSegmentIndex =
            nearestLineSegmentsToPartner(lineSegments, partnerLocation).first()
        val uncoveredLineSegments = ArrayList<LineSegment>().apply {
            // Copies from the nearest index to the end, discarding segments already passed; with 5
            // segments and nearest index 2, segments 2, 3 and 4 remain.
            while (nearestPolyLineSegmentIndex < lineSegments.size) {
                this.add(lineSegments[nearestPolyLineSegmentIndex])
                nearestPolyLineSegmentIndex++
            }
        }


        return if (cropCurrentLineSegment)
            cropFirstLineSegmentInPath(uncoveredLineSegments, partnerLocation)
        else {
            LineSegment.parseLineSegmentToPath(uncoveredLineSegments)
        }
    }

    override fun transform(polylineData: IPolylineData): TransformedPolyline {
        if (polylineData.taggedPath == null) {
            return TransformedPolyline(null)
        }
        return if (doesRouteHasPartnerLocation(polylineData.taskRoute) && doesRouteStartWithPartner(polylineData.taskRoute))
            TransformedPolyline(trimCoveredLines(polylineData))
        else TransformedPolyline(polylineData.taggedPath)

    }

    private fun doesRouteHasPartnerLocation(taskRoute: LinkedHashMap<String, LatLng>): Boolean {
        return taskRoute.keys.contains("PARTNER")
    }

    private fun doesRouteStartWithPartner(taskRoute: LinkedHashMap<String, LatLng>): Boolean {
        // LinkedHashMap iterates in insertion order, so this checks the first inserted key; the
        // map is non-empty here because && runs this only after the "PARTNER" key is found.
        return taskRoute.entries.iterator().next().key == "PARTNER"
    }
}
