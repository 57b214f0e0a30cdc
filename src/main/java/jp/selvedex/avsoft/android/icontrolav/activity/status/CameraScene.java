/*
 * Camera for a 3D status scene: a RayPicker over a perspective Projection, plus an Animator whose
 * two listeners are a CameraController and a SceneAnimationListener. handlePick attaches the
 * camera to a picked segment under the controller and restarts the animator. When that run
 * completes, the listener reports the stored name through onCameraReached. handleRelease detaches
 * the camera and reports at once with immediate set to true. resize must run before pick,
 * projectPoint and rotateView, because they use the stored surface width and height. The draw and
 * attach hooks do nothing; the animator reaches the frame loop only through collectObjects.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

import android.opengl.GLSurfaceView;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.calmelin.graphics.anim.AnimationListener;
import org.calmelin.graphics.anim.Animator;
import org.calmelin.graphics.anim.Easing;
import org.calmelin.graphics.anim.SystemClock;
import org.calmelin.graphics.math.Matrix2;
import org.calmelin.graphics.math.Projection;
import org.calmelin.graphics.math.RayPicker;
import org.calmelin.graphics.math.SceneNode;
import org.calmelin.graphics.math.Segment;

class CameraScene extends SceneObject {

	private final Projection perspective = new Projection(.1f, Math.PI / 6);
	private final RayPicker camera = new RayPicker(perspective);
	private final CameraController sceneRoot;
	private final Animator scene; 
	private final AnimationListener touchListener;
	/**
	 * Name of the segment whose arrival is still to be reported; set by handlePick, taken and
	 * cleared by SceneAnimationListener, and null when nothing is pending.
	 */
	String currentName;
	/**
	 * Surface size in pixels, stored by resize; both stay zero until resize is first called.
	 */
	private float width, height;

	public CameraScene() {
		scene = new Animator(false, false, new SystemClock(), Easing.DEFAULT, 1000, 1000);
		sceneRoot = new CameraController();
		
		touchListener = new SceneAnimationListener(this);
		
		scene.addListener(sceneRoot);
		scene.addListener(touchListener);
	}

	public final void setZoom(float scale) {
		// Divides the third offset component of the camera context by scale, so calls compound: an
		// offset of 10 with scale 2 becomes 5, and a second call makes it 2.5.
		camera.getContext().setOffsetComponent(2, camera.getContext().offsetComponent(2) / scale);
	}

	public final void pick(float x, float y) {
		// The picker takes integer viewport sizes, so the stored float surface size is rounded
		// here.
		camera.pick(x, y, Math.round(width), Math.round(height));
		camera.getParent();
	}

	@Override
	public final void drawFrame(GLSurfaceView v, GL10 gl) {
		// nothing
	}

	@Override
	public final void drawOverlay(GLSurfaceView v, GL10 gl) {
		// nothing
	}

	protected void onCameraReached(String name, boolean immediate) {
		// nothing
	}

	@Override
	public final void collectObjects(List dest) {
		dest.add(scene);  // for animations
	}

	/**
	 * The animator is paused only around reset(); currentName is picked up and cleared by
	 * SceneAnimationListener once the run reaches its end.
	 */
	public final void handlePick(Segment segment) {
		// The name is stored before reset so that, when this new run reaches its end, the listener
		// reports this segment; resuming last starts the run from its beginning.
		scene.setPaused(true);
		currentName = segment.getName();
		camera.attachTo(segment, sceneRoot);
		scene.reset();
		scene.setPaused(false);
	}

	public final void applyCamera(Matrix2 view) {
		// The view is reset first, then the camera view and then the projection are applied onto
		// it, so no earlier transform carries over.
		view.reset();
		camera.applyView(view);
		camera.applyProjection(view);
	}

	public final void resize(Matrix2 view, float surfaceWidth, float surfaceHeight) {
		width = surfaceWidth;
		height = surfaceHeight;
		// Aspect is width over height; for example, 1280 by 720 gives about 1.78.
		perspective.setAspect(surfaceWidth / surfaceHeight); 
		applyCamera(view);
	}

	@Override
	public final void attachToNode(SceneNode root) {
		// nothing
	}

	public final void projectPoint(float[] dest, SceneNode object, float[] modelPos) {
		final Matrix2 matrix = new Matrix2();
		// A w of 1 makes the point homogeneous, so the translations in the matrices move it.
		final float[] point = new float[] {modelPos[0], modelPos[1], modelPos[2], 1};

		// Model, camera view and projection transforms are applied onto one matrix in this order,
		// then used once to transform the point to clip space.
		object.applyTransform(matrix);
		camera.applyView(matrix);
		camera.applyProjection(matrix);
		matrix.transformVec4(point);

		// 正規化デバイス座標を画面座標に変換
		dest[0] = width * (point[0] / point[3] + 1) / 2;
		// Dividing by w gives device coordinates from -1 to 1, which map onto 0 to height with no
		// flip; for example, height 600 and y of -0.5 give 150.
		dest[1] = (point[1] / point[3] + 1) * height / 2;
		// Depth, as z over w, is written only when the caller passes an array with a third slot.
		if (dest.length >= 3) {
			dest[2] = point[2] / point[3];
		}
	}

	public final void rotateView(float dx, float dy) {
		// A drag across the full height gives PI/2 radians; for example, dy 360 on a 720-pixel
		// surface gives PI/4.
		final double scaleY = dy * Math.PI / (2 * height);
		final double scaleX = dx * Math.PI / (2 * width);
		
		final Matrix2 tmp = new Matrix2();
		
		// 不変に保つピボットをカメラ座標系で取得
		camera.getContext().getMatrix(tmp.getMatrix());
		
		// モデル座標系に現在のカメラ座標系をattachしていると考えて、ピボットのモデル座標系(canvas中心線上のもので若干手前)を取得
		final float[] pivotModel = new float[] {0, 0, 0};
		// Transforming the origin and then unit points with the camera matrix gives, by
		// subtraction, the direction of each camera axis in the parent's coordinates.
		tmp.transformPoint(pivotModel);
		
		// X軸回転
		final float[] xAxis = new float[] {1, 0, 0};
		tmp.transformPoint(xAxis);
		
		// モデル座標系で回転させているが、カメラから見える回転をさせるためこれでOK
		camera.getParent().getContext().rotate(scaleY, xAxis[0] - pivotModel[0], xAxis[1] - pivotModel[1], xAxis[2] - pivotModel[2]);
		
		// Y軸回転
		final float[] yAxis = new float[] {0, 1, 0};
		// The second rotation uses the camera's y axis from the same matrix snapshot, taken before
		// the first rotation.
		tmp.transformPoint(yAxis);
		
		// モデル座標系で回転させているが、カメラから見える回転をさせるためこれでOK
		camera.getParent().getContext().rotate(scaleX, yAxis[0] - pivotModel[0], yAxis[1] - pivotModel[1], yAxis[2] - pivotModel[2]);
	}
	
	/**
	 * Unlike handlePick, the animator is left paused, the parent is set to null and the arrival is
	 * reported at once with immediate set to true.
	 */
	public final void handleRelease(Segment segment) {
		scene.setPaused(true);
		camera.attachTo(segment, null);
		scene.reset();
		onCameraReached(segment.getName(), true);
	}
}
