/*
 * Runs a small physics simulation over the slider controls on each frame. onDraw measures the time
 * since the last frame, advances step while the view is not active, and then draws every control
 * in its state for this screen. step drops the leaves in one by one on a timer, applies tilt
 * gravity and caps their speed. It then bounces them off the walls, pushes them off each button
 * control and off earlier leaves through collide, and stops slow motion. Velocities and flags are
 * kept in per-leaf arrays indexed like view.sliderControls. restart resets the clock, and move
 * feeds in the tilt.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.graphics.Canvas;

import java.util.List;

/**
 * The physics screen: the features drop in from above one after another and roll with the tilt of
 * the device, bouncing off the walls, the button and each other (PhysicsConfigHolder). The button
 * stays in its place.
 */
final class SliderController extends SoundExpScreen {

	/** Gravity in screen directions (y down), in m/s2. */
	private float gravityX = 0.0F;
	private float gravityY = 9.8F;
	/**
	 * Per-leaf state, indexed like view.sliderControls. step reallocates all four arrays when the
	 * count changes, which also marks every leaf as not yet dropped.
	 */
	private float[] velocityX = new float[0];
	private float[] velocityY = new float[0];
	private boolean[] dropped = new boolean[0];
	/**
	 * Stays false until a leaf's top edge is inside the view. Until then the top wall is ignored,
	 * so a leaf starting above the view can fall in.
	 */
	private boolean[] entered = new boolean[0];
	/**
	 * Start of the drop schedule, in milliseconds.
	 */
	private long startTime;
	private long lastTime;

	SliderController(SoundExpViewBase view) {
		super(view);
	}

	/**
	 * Starts the screen over: every feature waits above the view for its turn to drop in.
	 */
	static void restart(SliderController controller) {
		// Empty arrays make step reallocate them at the next frame, so every leaf is dropped in
		// again from the new start time.
		controller.velocityX = new float[0];
		controller.velocityY = new float[0];
		controller.dropped = new boolean[0];
		controller.entered = new boolean[0];
		controller.startTime = System.currentTimeMillis();
		controller.lastTime = controller.startTime;
	}

	/**
	 * Takes the tilt: x to the right and y upward, as the device reads it.
	 */
	final void move(float gx, float gy) {
		gravityX = gx;
		// The sign flips because screen y grows downward. For example, a reading of (0, -9.8)
		// becomes gravity (0, 9.8), which pulls the features down the screen.
		gravityY = -gy;
	}

	@Override
	void onChildChanged(SoundExpScreen child) {
		List buttons = view.buttonControls;
		if (buttons != null) {
			for (Object button : buttons) {
				ButtonControl control = (ButtonControl) button;
				// Button bounds are set once here, and step then treats the buttons as fixed
				// obstacles.
				control.computeFreeBounds(control.getState(this));
			}
		}
	}

	@Override
	void onDraw(Canvas canvas) {
		long now = System.currentTimeMillis();
		// Capped at 0.1 s, so after a 2 s pause the features move as if only 0.1 s had passed.
		float dt = Math.min((now - lastTime) / 1000.0F, 0.1F);
		lastTime = now;
		// Only advances while view.active is false. lastTime is still updated, so no paused time
		// builds up.
		if (!view.active) {
			step(dt, (now - startTime) / 1000.0F);
		}
		List layouts = view.allControls;
		if (layouts != null) {
			for (Object item : layouts) {
				SoundExpLayout layout = (SoundExpLayout) item;
				layout.draw(canvas, layout.getState(this), false);
			}
		}
	}

	private void step(float dt, float elapsed) {
		List leaves = view.sliderControls;
		if (leaves == null) {
			return;
		}
		int count = leaves.size();
		if (velocityX.length != count) {
			velocityX = new float[count];
			velocityY = new float[count];
			dropped = new boolean[count];
			entered = new boolean[count];
		}
		PhysicsConfig config = PhysicsConfigHolder.getConfig();
		float width = view.viewWidth;
		float height = view.viewHeight;
		for (int i = 0; i < count; i++) {
			LeafElement leaf = (LeafElement) leaves.get(i);
			SoundExpState state = leaf.getState(this);
			if (!dropped[i]) {
				// Leaf i waits for i times the drop interval. With the default 0.15 s, the leaf at
				// i = 3 drops at 0.45 s.
				if (elapsed < i * config.getItp()) {
					continue;
				}
				leaf.computeFreeBounds(state);
				// Features dropped in one after another land side by side.
				state.x += ((i % 3) - 1) * state.width * 0.25F;
				velocityX[i] = 0.0F;
				velocityY[i] = config.getItv();
				dropped[i] = true;
			}
			leaf.update(state);
			// getGs scales m/s2 to pixels. With the default 150, 9.8 m/s2 over a 0.016 s frame
			// adds about 23.5 px/s.
			velocityX[i] += gravityX * config.getGs() * dt;
			velocityY[i] += gravityY * config.getGs() * dt;
			float speed = (float) Math.sqrt(velocityX[i] * velocityX[i] + velocityY[i] * velocityY[i]);
			// Scaling both components keeps the direction. For example, (3000, 4000) px/s has a
			// speed of 5000, and the default cap of 2000 turns it into (1200, 1600).
			if (speed > config.getMpw()) {
				velocityX[i] *= config.getMpw() / speed;
				velocityY[i] *= config.getMpw() / speed;
			}
			state.x += velocityX[i] * dt;
			state.y += velocityY[i] * dt;
			float radius = state.width / 2.0F;
			if (state.y - radius >= 0.0F) {
				entered[i] = true;
			}
			// On a wall hit the leaf is clamped back inside. Its speed against the wall is
			// reversed and damped by getWr, and its sliding speed is cut by getWf.
			if (state.x - radius < 0.0F) {
				state.x = radius;
				velocityX[i] = -velocityX[i] * config.getWr();
				velocityY[i] *= 1.0F - config.getWf();
			} else if (state.x + radius > width) {
				state.x = width - radius;
				velocityX[i] = -velocityX[i] * config.getWr();
				velocityY[i] *= 1.0F - config.getWf();
			}
			if (state.y + radius > height) {
				state.y = height - radius;
				velocityY[i] = -velocityY[i] * config.getWr();
				velocityX[i] *= 1.0F - config.getWf();
			} else if (entered[i] && state.y - radius < 0.0F) {
				state.y = radius;
				velocityY[i] = -velocityY[i] * config.getWr();
				velocityX[i] *= 1.0F - config.getWf();
			}
			List buttons = view.buttonControls;
			if (buttons != null) {
				for (Object button : buttons) {
					SoundExpState obstacle = ((ButtonControl) button).getState(this);
					// Index -1 means only this leaf moves, and a distance factor of 1 means the
					// contact is at the full sum of the radii.
					collide(state, i, obstacle, -1, config.getBr(), config.getBf(), 1.0F);
				}
			}
			// Only lower, already dropped leaves are tested, so each pair is checked once per
			// frame, by the later leaf.
			for (int j = 0; j < i; j++) {
				if (dropped[j]) {
					collide(state, i, ((LeafElement) leaves.get(j)).getState(this), j, config.getCr(),
							config.getCf(), config.getCd());
				}
			}
			// Small speeds snap to zero so features come to rest. With the defaults, anything
			// below 5 px/s on an axis stops.
			if (Math.abs(velocityX[i]) < config.getCvx()) {
				velocityX[i] = 0.0F;
			}
			if (Math.abs(velocityY[i]) < config.getCvy()) {
				velocityY[i] = 0.0F;
			}
		}
	}

	/**
	 * Separates two circles that overlap and bounces them apart; an index of -1 is a fixed
	 * obstacle.
	 */
	private void collide(SoundExpState a, int i, SoundExpState b, int j, float restitution, float friction,
			float distance) {
		float dx = a.x - b.x;
		float dy = a.y - b.y;
		// The mean of the two widths is the sum of the radii, which is then scaled by distance.
		float min = (a.width + b.width) / 2.0F * distance;
		float d2 = dx * dx + dy * dy;
		// Nothing happens when the circles do not touch, or when their centres coincide and no
		// direction exists.
		if (d2 >= min * min || d2 == 0.0F) {
			return;
		}
		float d = (float) Math.sqrt(d2);
		float nx = dx / d;
		float ny = dy / d;
		float overlap = min - d;
		float bvx = j < 0 ? 0.0F : velocityX[j];
		float bvy = j < 0 ? 0.0F : velocityY[j];
		// A fixed obstacle takes none of the push. Two leaves each move half the overlap, so an
		// overlap of 10 px moves each by 5 px.
		if (j < 0) {
			a.x += nx * overlap;
			a.y += ny * overlap;
		} else {
			a.x += nx * overlap / 2.0F;
			a.y += ny * overlap / 2.0F;
			b.x -= nx * overlap / 2.0F;
			b.y -= ny * overlap / 2.0F;
		}
		float rvx = velocityX[i] - bvx;
		float rvy = velocityY[i] - bvy;
		float normal = rvx * nx + rvy * ny;
		// If the pair is already separating along the normal, only the push in position applies.
		if (normal >= 0.0F) {
			return;
		}
		// For example, with a button restitution of 0.5 and a normal speed of -100 px/s, the
		// impulse is 150, which leaves the leaf moving away at 50 px/s.
		float impulse = -(1.0F + restitution) * normal;
		// This is the sliding part of the relative velocity, which friction removes.
		float tx = rvx - normal * nx;
		float ty = rvy - normal * ny;
		if (j < 0) {
			velocityX[i] += impulse * nx - tx * friction;
			velocityY[i] += impulse * ny - ty * friction;
		} else {
			// The change is split in half and applied to the two leaves with opposite signs, so
			// their summed velocity is kept.
			velocityX[i] += impulse * nx / 2.0F - tx * friction / 2.0F;
			velocityY[i] += impulse * ny / 2.0F - ty * friction / 2.0F;
			velocityX[j] -= impulse * nx / 2.0F - tx * friction / 2.0F;
			velocityY[j] -= impulse * ny / 2.0F - ty * friction / 2.0F;
		}
	}
}
