/*
 * Orders pieces by their distance from a ray's start, measured only along the ray's axis, so
 * sorting yields pieces in the order the ray reaches them. The other coordinate is ignored, so
 * callers must first keep only pieces lying on the ray's line.
 */
package com.zendeza.shine.level;

import com.zendeza.shine.board.piece.Piece;
import com.zendeza.shine.board.piece.Ray;

import java.util.Comparator;

public final class DirectionComparator implements Comparator {
    private final Ray ray;

    public DirectionComparator(final Ray ray) {
        this.ray = ray;
    }

    @Override
    public final int compare(final Object a, final Object b) {
        int result = -1;
        final Piece pieceA = (Piece) a;
        final Piece pieceB = (Piece) b;
        // The distance is absolute and the direction's sign plays no part. For an EST ray starting
        // at x 3.5, a piece at x 4 (0.5 away) sorts before one at x 6 (2.5 away).
        switch(ray.direction) {
            case EST:
            case OUEST:
                if (Math.abs(pieceA.position.x - ray.start.x) < Math.abs(pieceB.position.x - ray.start.x)) {
                    result = -1;
                } else if (Math.abs(pieceB.position.x - ray.start.x) < Math.abs(pieceA.position.x - ray.start.x)) {
                    result = 1;
                } else {
                    result = 0;
                }
                break;
            case NORD:
            case SUD:
                if (Math.abs(pieceA.position.y - ray.start.y) < Math.abs(pieceB.position.y - ray.start.y)) {
                    result = -1;
                } else if (Math.abs(pieceB.position.y - ray.start.y) < Math.abs(pieceA.position.y - ray.start.y)) {
                    result = 1;
                } else {
                    result = 0;
                }
                break;
            default:
                result = 0;
                break;
        }
        return result;
    }
}
