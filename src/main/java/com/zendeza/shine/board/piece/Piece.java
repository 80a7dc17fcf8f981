package com.zendeza.shine.board.piece;

import com.badlogic.gdx.math.Vector2;
import com.zendeza.shine.level.Direction;

/**
 * Base for 1x1 board pieces; subclasses override propagate to send rays on from their center.
 */
public abstract class Piece {
	private final Vector2 center;
	
	/**
	 * Local coordinates, bottom left corner of the piece (as it's 1x1, center is at 0.5 0.5)
	 */
	public final Vector2 position;

	public Piece(float horizontalPosition, float verticalPosition) {
		center = new Vector2(horizontalPosition + 0.5f, verticalPosition + 0.5f);
		position = new Vector2(horizontalPosition, verticalPosition);
	}

	/**
	 * Returns the same vector each call, refreshed from position, so holders of it see later
	 * moves. Example: position (2,3) gives (2.5,3.5).
	 */
	public final Vector2 computeCenter() {
		center.set(position.x + 0.5f, position.y + 0.5f);
		return center;
	}
	
	/**
	 * Processes the given ray. The ray's <tt>end</tt> field is set to this piece's center
	 * and its <tt>direction</tt> is derived from its start and end points.
	 * @param ray The ray to process.
	 * @return An array containing the rays leaving this piece, or <tt>null</tt> if there are none.
	 */
	public Ray[] propagate(Ray ray) {
		// The ray's end now shares this piece's center vector.
		ray.end = computeCenter();
		
		// Only axis-aligned rays get a direction, by exact float comparison; diagonal or
		// zero-length rays get null.
		if(ray.end.x > ray.start.x && ray.end.y == ray.start.y) {
			ray.direction = Direction.EST;
		}
		else if(ray.end.y > ray.start.y && ray.end.x == ray.start.x) {
			ray.direction = Direction.NORD;
		}
		else if(ray.end.x < ray.start.x && ray.end.y == ray.start.y) {
			ray.direction = Direction.OUEST;
		}
		else if(ray.end.y < ray.start.y && ray.end.x == ray.start.x) {
			ray.direction = Direction.SUD;
		}
		else {
			ray.direction = null;
		}
		return null;
	}

	/**
	 * Allows a piece to dynamically update its state, if needed.
	 */
	public void update() {
	}

	/**
	 * Has no effect by default.
	 */
	public void beginUpdate() {
	}
	
	@Override
	public String toString() {
		return super.toString() + "[ position=" + position + "[ size=1.0*1.0]";
	}
}
