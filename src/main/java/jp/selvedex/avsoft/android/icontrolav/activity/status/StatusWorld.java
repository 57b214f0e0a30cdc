/*
 * Owns the 3D speaker-layout scene: the constructor loads models and creates the status items,
 * cameras and lights, and build() hangs them under sceneRoot while indexing nodes by name in
 * modelsByName. Most public setters look a name up in that index and act only when the node's user
 * data has the needed type, so unknown names are ignored. draw renders the tree, advances every
 * entry of renderables, applies the camera and reports traced-model positions to listener.
 * updateFrame and updateOverlay run per-component passes, and between them they prepare and then
 * release the two back-set models.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

import android.opengl.GLSurfaceView;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

public final class StatusWorld
{
	/**
	 * Optional callback target; draw and StatusWorldBridge read it on each use and skip callbacks
	 * while it is null.
	 */
	public StatusListener listener;

	/**
	 * Single map handed to every AsyncModel constructor below.
	 */
	private final Map modelCache;

	private final org.calmelin.model.cache.AsyncModel modelAnd001;
	private final org.calmelin.model.cache.AsyncModel modelIp001;
	private final org.calmelin.model.cache.AsyncModel modelAnd002;
	private final org.calmelin.model.cache.AsyncModel modelIp002;
	private final org.calmelin.model.cache.AsyncModel modelAnd003;
	private final org.calmelin.model.cache.AsyncModel modelIp004a;
	private final org.calmelin.model.cache.AsyncModel modelIp004b;
	private final org.calmelin.model.cache.AsyncModel modelAnd005;
	private final org.calmelin.model.cache.AsyncModel modelIp011a;
	private final org.calmelin.model.cache.AsyncModel modelIp011b;
	private final org.calmelin.model.cache.AsyncModel modelIp012;
	private final org.calmelin.model.cache.AsyncModel modelIp013a;
	private final org.calmelin.model.cache.AsyncModel modelIp013b;
	private final org.calmelin.model.cache.AsyncModel modelIp014;

	private final org.calmelin.model.cache.AsyncModel modelIp015a;
	private final org.calmelin.model.cache.AsyncModel modelIp015b;

	private final org.calmelin.model.cache.TubeMesh cylinderTop;
	private final org.calmelin.model.cache.CapMesh cylinderBase;

	/**
	 * Four entries per set; indices 2 and 3 both use modelAnd003 in the front set and have no side
	 * model.
	 */
	private final org.calmelin.model.cache.RenderNode[] frontModelSet;
	private final org.calmelin.model.cache.RenderNode[] sideModelSet;
	private final org.calmelin.model.cache.RenderNode[] backModelSet;

	private final CameraScene cameraScene;

	/**
	 * Order matters: build attaches and collects in this order, and updateFrame and updateOverlay
	 * draw in it, with cameraScene first.
	 */
	private final SceneObject[] components;

	/**
	 * Starts at -1 so the first setActiveState call with any other index runs the wave re-phasing.
	 */
	private int activeIndex;

	private final ScaledStatusItem
		speakerLeft, speakerRight;

	private final ScaledStatusItem
		speakerFwLeft, speakerFwRight;

	private final ScaledStatusItem
		speakerSLeft, speakerSRight;

	private final ScaledStatusItem
		speakerSbLeft, speakerSbRight;

	private final ScaledStatusItem
		speakerSurroundBack;

	private final ScaledStatusItem
		centerSpeaker;

	private final ScaledStatusItem
		speakerFhLeft, speakerFhRight;

	private final LabelStatusItem
		subWoofer;

	private final StatusGauge
		avReceiver;

	private final HighlightStatusItem
		tvMonitor;

	private final ListeningPoint
		listeningPoint;

	private final StatusItem
		avRack;

	private final PlainStatusItem
		floor;

	/**
	 * Its start and end pairs are set by setSpeakerCount and setHeightLevel, and
	 * setCylinderEnabled switches it.
	 */
	private final StartEndPath
		cylinder;

	private final org.calmelin.graphics.math.Segment[] cameras;

	/**
	 * Light i is applied to GL_LIGHT0 + i in draw, so the array index picks the GL light unit.
	 */
	private final org.calmelin.model.cache.Light[] lights;

	private final float[] clearColor;
	private final org.calmelin.graphics.math.Matrix2 projectionMatrix;
	private final org.calmelin.graphics.math.SceneNode sceneRoot;

	private final org.calmelin.graphics.math.SceneTraversal sceneTraverser;

	/**
	 * Raw list; draw casts every entry to Toggle, so whatever a component's collectObjects adds
	 * has to be a Toggle.
	 */
	private final List renderables;

	/**
	 * depthPass drives setFading; overlayPass gets every wave segment registered as a listener in
	 * build.
	 */
	private final org.calmelin.graphics.anim.Animator depthPass;
	private final org.calmelin.graphics.anim.Animator overlayPass;

	/**
	 * A set, so registering one name twice traces it once and a single unregister removes it.
	 */
	private final Set tracedModels;
	private final Map modelsByName;
	/**
	 * Scratch output reused for each traced model in draw; origin is passed with each node to
	 * projectPoint.
	 */
	private final float[] trackedPoint;
	private final float[] origin;

	public StatusWorld()
	{
		modelCache = new HashMap();

		modelAnd001 = new org.calmelin.model.cache.AsyncModel("wavefront/status/", "13AVR_3D_And_001_01.obj", modelCache);
		modelIp001 = new org.calmelin.model.cache.AsyncModel("wavefront/status/", "13AVR_3D_IP_001_02.obj", modelCache);
		modelAnd002 = new org.calmelin.model.cache.AsyncModel("wavefront/status/", "13AVR_3D_And_002_01.obj", modelCache);
		modelIp002 = new org.calmelin.model.cache.AsyncModel("wavefront/status/", "13AVR_3D_IP_002_02.obj", modelCache);
		modelAnd003 = new org.calmelin.model.cache.AsyncModel("wavefront/status/", "13AVR_3D_And_003_01.obj", modelCache);
		modelIp004a = new org.calmelin.model.cache.AsyncModel("wavefront/status/", "13AVR_3D_IP_004_01.obj", modelCache);
		modelIp004b = new org.calmelin.model.cache.AsyncModel("wavefront/status/", "13AVR_3D_IP_004_02.obj", modelCache);
		modelAnd005 = new org.calmelin.model.cache.AsyncModel("wavefront/status/", "13AVR_3D_And_005_01.obj", modelCache);
		modelIp011a = new org.calmelin.model.cache.AsyncModel("wavefront/status/", "13AVR_3D_IP_011_01.obj", modelCache);
		modelIp011b = new org.calmelin.model.cache.AsyncModel("wavefront/status/", "13AVR_3D_IP_011_02.obj", modelCache);
		modelIp012 = new org.calmelin.model.cache.AsyncModel("wavefront/status/", "13AVR_3D_IP_012_01.obj", modelCache);
		modelIp013a = new org.calmelin.model.cache.AsyncModel("wavefront/status/", "13AVR_3D_IP_013_01.obj", modelCache, (byte) 0);
		modelIp013b = new org.calmelin.model.cache.AsyncModel("wavefront/status/", "13AVR_3D_IP_013_02.obj", modelCache);
		modelIp014 = new org.calmelin.model.cache.AsyncModel("wavefront/status/", "13AVR_3D_IP_014_01.obj", modelCache);

		modelIp015a = new org.calmelin.model.cache.AsyncModel("wavefront/status/", "13AVR_3D_IP_015_01.obj", modelCache);
		modelIp015b = new org.calmelin.model.cache.AsyncModel("wavefront/status/", "13AVR_3D_IP_015_02.obj", modelCache);

		cylinderTop = new org.calmelin.model.cache.TubeMesh();
		cylinderBase = new org.calmelin.model.cache.CapMesh();

		frontModelSet = new org.calmelin.model.cache.RenderNode[] {
				modelAnd001, modelAnd002,
				modelAnd003, modelAnd003 };

		sideModelSet = new org.calmelin.model.cache.RenderNode[] {
				modelIp001, modelIp002, null, null };

		backModelSet = new org.calmelin.model.cache.RenderNode[] { modelIp015a, modelIp015b };

		activeIndex = -1;

		// Paired speakers mirror x and negate the angle; Math.PI / 12 is 15 degrees, Math.PI / 18
		// is 10, and the Fw, S and Sb angles are 65, 115 and 155 degrees in radians. SpeakerLeft
		// is the only one passing a vector instead of null as its second-to-last argument.
		speakerLeft = new ScaledStatusItem("SpeakerLeft",
				new float[] { -1.65f, 0f, -2.36f },
				Math.PI / 12, frontModelSet, sideModelSet, backModelSet,
				new float[] { -0.20f, 0.80f, 0.00f },
				new float[] { 0.00f, 1.40f, 0.00f });
		speakerRight = new ScaledStatusItem("SpeakerRight",
				new float[] { 1.65f, 0f, -2.36f },
				-Math.PI / 12, frontModelSet, sideModelSet, backModelSet,
				null,
				new float[] { 0.00f, 1.40f, 0.00f });

		speakerFwLeft = new ScaledStatusItem("SpeakerFwLeft",
				new float[] { -2.612f, 0f, -1.218f },
				1.1344640137963142, frontModelSet,
				sideModelSet, backModelSet, null,
				new float[] { 0.00f, -0.10f, 0.20f });
		speakerFwRight = new ScaledStatusItem("SpeakerFwRight",
				new float[] { 2.612f, 0f, -1.218f },
				-1.1344640137963142, frontModelSet,
				sideModelSet, backModelSet, null,
				new float[] { 0.00f, 1.00f, 0.00f });

		speakerSLeft = new ScaledStatusItem("SpeakerSLeft",
				new float[] { -2.612f, 0f, 1.218f },
				2.007128639793479, frontModelSet,
				sideModelSet, backModelSet, null,
				new float[] { 0.00f, -0.50f, 0.20f });
		speakerSRight = new ScaledStatusItem("SpeakerSRight",
				new float[] { 2.612f, 0f, 1.218f },
				-2.007128639793479, frontModelSet,
				sideModelSet, backModelSet, null,
				new float[] { 0.00f, 1.00f, 0.00f });

		speakerSbLeft = new ScaledStatusItem("SpeakerSbLeft",
				new float[] { -1.218f, 0f, 2.612f },
				2.705260340591211, frontModelSet,
				sideModelSet, backModelSet, null,
				new float[] { 0.00f, -0.50f, 0.20f });
		speakerSbRight = new ScaledStatusItem("SpeakerSbRight",
				new float[] { 1.218f, 0f, 2.612f },
				-2.705260340591211, frontModelSet,
				sideModelSet, backModelSet, null,
				new float[] { 0.00f, -0.50f, 0.20f });

		speakerSurroundBack = new ScaledStatusItem("SpeakerSurrondBack",
				new float[] { 0f, 0f, 2.882f }, Math.PI, frontModelSet,
				sideModelSet, backModelSet, null,
				new float[] { 0.00f, -0.50f, 0.20f });

		// Centre starts at level 2 and front-height speakers at level 3. setSpeakerLevel can change
		// any speaker's level later.
		centerSpeaker = new ScaledStatusItem("CenterSpeaker",
				new float[] { 0f, 0.47f, -2.418f }, 0, frontModelSet,
				sideModelSet, backModelSet, null,
				new float[] { 0.00f, 0.15f, 0.00f })
					.setLevel(2);

		speakerFhLeft = new ScaledStatusItem("SpeakerFhLeft",
				new float[] { -1.55f, 2.30f, -2.718f },
				Math.PI / 18, frontModelSet,
				sideModelSet, backModelSet, null,
				new float[] { 0.00f, 0.40f, 0.00f })
					.setLevel(3);
		speakerFhRight = new ScaledStatusItem("SpeakerFhRight",
				new float[] { 1.55f, 2.30f, -2.718f },
				-Math.PI / 18, frontModelSet,
				sideModelSet, backModelSet, null,
				new float[] { 0.00f, 0.40f, 0.00f })
					.setLevel(3);

		subWoofer = new LabelStatusItem("SubWoofer",
				new float[] { -1.16f, 0f, -2.438f },
				modelIp004a, modelIp004b,
				backModelSet);

		avReceiver = new StatusGauge("AvReceiver",
				new float[] { 0f, 0.11f, -2.42f },
				modelAnd005);

		tvMonitor = new HighlightStatusItem("TvMonitor",
				new float[] { 0f, 0.82f, -2.5f },
				modelIp012);

		// ListeningPoint sits at the origin, the point WaveSpeaker turns its rings to face.
		listeningPoint = new ListeningPoint("ListeningPoint",
				new float[] { 0f, 0f, 0f },
				modelIp013a, modelIp013b);

		avRack = new StatusItem("AvRack",
				new float[] { 0f, 0f, -2.467f },
				modelIp011a, modelIp011b);

		floor = new PlainStatusItem("Floor",
				new float[] { 0f, -0.01f, 0f },
				modelIp014);

		cylinder = new StartEndPath("Cylinder",
				new float[] { 0f, 0f, 0f },
				cylinderTop, cylinderBase);

		// Built with this so camera arrivals reach listener through StatusWorldBridge.
		cameraScene = new StatusWorldBridge(this);

		// Each camera is registered by name in build(), which is how moveToCamera and jumpToCamera
		// find it.
		cameras = new org.calmelin.graphics.math.Segment[] {
				new org.calmelin.graphics.math.Segment("MainCamera",
						new float[] { 0.00f, 4.6f, 8.0f }, new float[] { 0.00f, 0.23000002f, 0.00f }),
				new org.calmelin.graphics.math.Segment("SideCamera",
						new float[] { -5.78f, 4.8f, 6.45f }, new float[] { 0.50f, -0.29000002f, -0.70f }),
				new org.calmelin.graphics.math.Segment("ZoomCamera",
						new float[] { 0.00f, 2.2f, 3.5f }, new float[] { 0.00f, -0.30f, -3.90f }),
				new org.calmelin.graphics.math.Segment("SPCamera", new float[] { -0.5f, 1.1f, -0.5f },
						new float[] { -2.00f, 0.60f, -2.25f }),
				new org.calmelin.graphics.math.Segment("AVRCamera",
						new float[] { 0.70f, 0.57f, -1.5f }, new float[] { -0.06f, 0.10f, -2.40f }),
				new org.calmelin.graphics.math.Segment("TVCamera",
						new float[] { 0.95f, 1.4f, -0.7f }, new float[] { 0.00f, 1.30f, -2.67f }),
				};

		components = new SceneObject[] {
				cameraScene,
				floor,
				speakerLeft, speakerRight,
				speakerFwLeft, speakerFwRight,
				speakerSLeft, speakerSRight,
				speakerSbLeft, speakerSbRight,
				speakerSurroundBack,
				centerSpeaker,
				speakerFhLeft, speakerFhRight,
				subWoofer,
				avReceiver, tvMonitor, avRack,
				listeningPoint,
				cylinder, };

		// Four positional lights: one full white, three in dimmer greys at 0.3, 0.4 and 0.2.
		lights = new org.calmelin.model.cache.Light[] {
				new org.calmelin.model.cache.Light().position(0f, 7.2f, -1.6f).positional().color(1.00f, 1.00f, 1.00f).enable(),
				new org.calmelin.model.cache.Light().position(-2.45f, 1.4f, 8.6f).positional().color(0.30f, 0.30f, 0.30f).enable(),
				new org.calmelin.model.cache.Light().position(-4.60f, -4.0f, 5f).positional().color(0.4f, 0.4f, 0.4f).enable(),
				new org.calmelin.model.cache.Light().position(11f, -4.00f, 5f).positional().color(0.2f, 0.2f, 0.2f).enable(),
			};

		// 32/255 is about 0.125 per channel: an opaque dark grey background.
		clearColor = new float[] { 32f / 255, 32f / 255, 32f / 255, 1 };
		projectionMatrix = new org.calmelin.graphics.math.Matrix2();
		sceneRoot = new org.calmelin.graphics.math.SceneNode();
		sceneTraverser = new org.calmelin.graphics.math.SceneTraversal(sceneRoot);

		renderables = new ArrayList();

		// depthPass eases in and out over 1000 and overlayPass runs linearly over 2000, each with
		// its own SystemClock.
		depthPass = new org.calmelin.graphics.anim.Animator(true, true, new org.calmelin.graphics.anim.SystemClock(), org.calmelin.graphics.anim.Easing.EASE_IN_OUT, 1000, 1000);
		overlayPass = new org.calmelin.graphics.anim.Animator(true, false, new org.calmelin.graphics.anim.SystemClock(), org.calmelin.graphics.anim.Easing.LINEAR, 2000, 2000);

		tracedModels = new HashSet();
		modelsByName = new HashMap();

		trackedPoint = new float[3];
		origin = new float[] { 0, 0, 0 };

		// build reads lights, cameras, components, renderables, overlayPass and modelsByName, so
		// it must run after all of them exist; depthPass is added after it and so stays last in
		// renderables.
		build();

		renderables.add(depthPass);
	}

	private void build()
	{
		for (int i = 0; i < lights.length; i++)
		{
			sceneRoot.addChild(lights[i]);
		}

		for (int i = 0; i < cameras.length; i++)
		{
			sceneRoot.addChild(cameras[i]);
			modelsByName.put(cameras[i].getName(), cameras[i]);
		}

		// overlayPass goes in before any component collects its objects, making it the first entry
		// advanced each frame.
		renderables.add(overlayPass);

		for (int i = 0; i < components.length; i++)
		{
			SceneObject o = components[i];
			// Each component attaches its own nodes under sceneRoot, then appends its objects to
			// renderables.
			o.attachToNode(sceneRoot);
			o.collectObjects(renderables);

			// Front, shadow, touch-area and info-area nodes are indexed by name, and a later node
			// with an existing name replaces the earlier entry; null or empty front and shadow
			// names are skipped, touch-area names are not checked.
			if (o instanceof ShadowedStatusItem)
			{
				ShadowedStatusItem si = (ShadowedStatusItem) o;
				if (si.getFrontModel() != null)
				{
					String name = si.getFrontModel().getName();
					if (null != name && 0 < name.length())
					{
						modelsByName.put(name, si.getFrontModel());
					}
				}
				if (si.getShadowModel() != null)
				{
					String name = si.getShadowModel().getName();
					if (null != name && 0 < name.length())
					{
						modelsByName.put(name, si.getShadowModel());
					}
				}
				if (si.getTouchArea() != null)
				{
					// The markers of the trace view follow these nodes by name.
					modelsByName.put(si.getTouchArea().getName(), si.getTouchArea());
				}

				// Every ring of every wave speaker becomes an overlayPass listener, so that
				// animator can call each ring's update.
				if (o instanceof WaveSpeaker)
				{
					WaveSpeaker ws = (WaveSpeaker) o;
					modelsByName.put(ws.infoArea.getName(), ws.infoArea);

					for (WaveSegment wave : ws.waves)
					{
						overlayPass.addListener(wave);
					}
				}
			}
		}
	}

	public final void zoomView(float scale)
	{
		cameraScene.setZoom(scale);
	}

	public final void pick(float x, float y)
	{
		cameraScene.pick(x, y);
	}

	/**
	 * Hands projectionMatrix and the new size to cameraScene; draw loads that matrix every frame.
	 */
	public final void setViewport(int w, int h)
	{
		cameraScene.resize(projectionMatrix, w, h);
	}

	/**
	 * Calls drawFrame on each component in array order, then prepare on the two back-set models;
	 * updateOverlay performs the matching release.
	 */
	public final void updateFrame(GLSurfaceView glView, GL10 gl)
	{
		for (int i = 0; i < components.length; i++)
		{
			components[i].drawFrame(glView, gl);
		}
		modelIp015a.prepare(gl, glView);
		modelIp015b.prepare(gl, glView);
	}

	/**
	 * Clamps to 0..11 and sets the cylinder start to 2.8 minus and plus 0.08 × level: level 5
	 * gives {2.4, 3.2}, level 11 gives {1.92, 3.68}, and negative input behaves as 0.
	 */
	public final void setSpeakerCount(int level)
	{
		if (level < 0)
			level = 0;
		if (level > 11)
			level = 11;

		cylinder.setStart(new float[] { 2.800f - level * 0.08f, 2.800f + level * 0.08f });
	}

	/**
	 * Negative input becomes 0, so the end is {0.01, 0.005} for state 0 and {4.01, 0.005} for 1 or
	 * more.
	 */
	public final void setHeightLevel(int state)
	{
		if (state < 0)
			state = 0;

		// states above 1 are treated as 1
		cylinder.setEnd(new float[] { (state > 1 ? 1 : state) * 4.0f + 0.01f, 0.005f });
	}

	/**
	 * Runs only when the index changes. Each wave speaker gets one offset, 0 for index 0 and
	 * random otherwise, and ring j centres at the fractional part of offset + j/12; offset 0.95
	 * puts ring 1 at 0.0333 and ring 2 at 0.1167.
	 */
	public final void setActiveState(int index)
	{
		if (index != activeIndex)
		{
			activeIndex = index;

			for (int i = 0; i < components.length; i++)
			{
				if (components[i] instanceof WaveSpeaker)
				{
					float offset = index == 0 ? 0f : (float) Math.random();
					WaveSpeaker ws = (WaveSpeaker) components[i];
					for (int j = 0; j < ws.waves.length; j++)
					{
						if (ws.waves[j] != null)
						{
							float temp = offset + j / 12f;
							// Subtracting the int part keeps the centre in [0, 1) because temp is
							// never negative.
							ws.waves[j].setCenter(temp - (int) temp);
						}
					}
				}
			}
		}
	}

	/**
	 * Same lookup pattern as the setters below: a name missing from modelsByName, or a node whose
	 * user data is not a ShadowedStatusItem, is ignored.
	 */
	public final void setModelVisible(String name, boolean visible)
	{
		org.calmelin.graphics.math.SceneNode node = (org.calmelin.graphics.math.SceneNode) modelsByName.get(name);
		if (node != null && node.getUserData() instanceof ShadowedStatusItem)
		{
			((ShadowedStatusItem) node.getUserData()).setVisible(visible);
		}
	}

	public final void setModelHighlight(String name, boolean highlight)
	{
		org.calmelin.graphics.math.SceneNode node = (org.calmelin.graphics.math.SceneNode) modelsByName.get(name);
		if (node != null && node.getUserData() instanceof ShadowedStatusItem)
		{
			((ShadowedStatusItem) node.getUserData()).setOutline(highlight);
		}
	}

	public final void setModelFading(String name, boolean fading)
	{
		org.calmelin.graphics.math.SceneNode node = (org.calmelin.graphics.math.SceneNode) modelsByName.get(name);
		if (node != null && node.getUserData() instanceof ShadowedStatusItem)
		{
			((ShadowedStatusItem) node.getUserData()).setFading(depthPass, fading);
		}
	}

	/**
	 * Needs user data of type ScaledStatusItem; other shadowed items are skipped.
	 */
	public final void setSpeakerLevel(String name, int level)
	{
		org.calmelin.graphics.math.SceneNode node = (org.calmelin.graphics.math.SceneNode) modelsByName.get(name);
		if (node != null && node.getUserData() instanceof ScaledStatusItem)
		{
			((ScaledStatusItem) node.getUserData()).setLevel(level);
		}
	}

	/**
	 * Applies to every wave speaker in components, not to one looked up by name.
	 */
	public final void setWavesEnabled(boolean enabled)
	{
		for (SceneObject c : components)
		{
			if (c instanceof WaveSpeaker)
			{
				((WaveSpeaker) c).setOutputEnabled(enabled);
			}
		}
	}

	/**
	 * Each ring's node is cast to WaveEffect, which holds for rings built by WaveSpeaker's
	 * constructor.
	 */
	public final void setWaveVolume(String name, int volume) 
	{
		org.calmelin.graphics.math.SceneNode node = (org.calmelin.graphics.math.SceneNode) modelsByName.get(name);
		if (node != null && node.getUserData() instanceof WaveSpeaker)
		{
			WaveSegment[] waves = ((WaveSpeaker) node.getUserData()).waves;
			for (WaveSegment wave : waves)
			{
				((org.calmelin.model.cache.WaveEffect) wave.node).setVolume(volume);
			}
		}
	}

	public final void setWaveAnimated(String name, boolean enabled)
	{
		org.calmelin.graphics.math.SceneNode node = (org.calmelin.graphics.math.SceneNode) modelsByName.get(name);
		if (node != null && node.getUserData() instanceof WaveSpeaker)
		{
			((WaveSpeaker) node.getUserData()).setSourceActive(enabled);
		}
	}

	public final void setModelColor(String name, float x, float y, float z)
	{
		org.calmelin.graphics.math.SceneNode node = (org.calmelin.graphics.math.SceneNode) modelsByName.get(name);
		if (node != null && node.getUserData() instanceof ShadowedStatusItem)
		{
			((ShadowedStatusItem) node.getUserData()).setColor(x, y, z);
		}
	}

	/**
	 * Only names that map to a camera Segment act; moveToCamera routes to handlePick and
	 * jumpToCamera to handleRelease.
	 */
	public final void moveToCamera(String name)
	{
		org.calmelin.graphics.math.SceneNode node = (org.calmelin.graphics.math.SceneNode) modelsByName.get(name);
		if (node != null)
		{
			if (node instanceof org.calmelin.graphics.math.Segment)
			{
				cameraScene.handlePick((org.calmelin.graphics.math.Segment) node);
			}
		}
	}

	public final void jumpToCamera(String name)
	{
		org.calmelin.graphics.math.SceneNode node = (org.calmelin.graphics.math.SceneNode) modelsByName.get(name);
		if (node != null)
		{
			if (node instanceof org.calmelin.graphics.math.Segment)
			{
				cameraScene.handleRelease((org.calmelin.graphics.math.Segment) node);
			}
		}
	}

	public final void rotateView(float dx, float dy)
	{
		cameraScene.rotateView(dx, dy);
	}

	/**
	 * Unknown names are logged and ignored; traced nodes are reported from draw only while
	 * listener is set.
	 */
	public final void registerModelTracer(String name)
	{
		org.calmelin.graphics.math.SceneNode node = (org.calmelin.graphics.math.SceneNode) modelsByName.get(name);
		if (node != null)
		{
			tracedModels.add(node);
		}
		else
		{
			Log.e("Fy14StatusWorld", "registerModelTracer(" + name + "): no model");
		}
	}

	public final void unregisterModelTracer(String name)
	{
		org.calmelin.graphics.math.SceneNode node = (org.calmelin.graphics.math.SceneNode) modelsByName.get(name);
		if (node != null)
		{
			tracedModels.remove(node);
		}
	}

	/**
	 * Routes to the item's setEnabled, with the same name and type checks as the other setters.
	 */
	public final void setModelDepthTest(String modelName, boolean enabled)
	{
		org.calmelin.graphics.math.SceneNode node = (org.calmelin.graphics.math.SceneNode) modelsByName.get(modelName);
		if (node != null && node.getUserData() instanceof ShadowedStatusItem)
		{
			((ShadowedStatusItem) node.getUserData()).setEnabled(enabled);
		}
	}

	public final void setCylinderEnabled(boolean enabled)
	{
		cylinder.setEnabled(enabled);
	}

	/**
	 * Runs drawOverlay on each component, then releases the two back-set models prepared in
	 * updateFrame.
	 */
	public final void updateOverlay(GLSurfaceView glView, GL10 gl)
	{
		for (int i = 0; i < components.length; i++)
		{
			components[i].drawOverlay(glView, gl);
		}

		modelIp015a.release(gl, glView);
		modelIp015b.release(gl, glView);
	}

	/**
	 * Order per frame: clear, load the projection, set lights under an identity modelview, render
	 * every ModelNode with its traversal matrix, advance renderables, apply the camera, then
	 * report traced positions.
	 */
	public final void draw(GL10 gl)
	{
		gl.glClearColor(clearColor[0], clearColor[1], clearColor[2], clearColor[3]);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadMatrixf(projectionMatrix.getMatrix(), 0);

		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		// Lights are set before any model is drawn and with the modelview reset, so no node's
		// transform moves their positions.
		if (lights != null)
		{
			for (int i = 0; i < lights.length; i++)
			{
				if (lights[i] == null)
					continue;

				lights[i].apply(gl, GL10.GL_LIGHT0 + i);
			}
		}

		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		sceneTraverser.reset();
		// sceneTraverser walks the whole tree from sceneRoot; only ModelNode entries are rendered,
		// each inside a push and pop so its matrix does not carry over to the next node.
		for (org.calmelin.graphics.math.SceneNode node = sceneTraverser.currentNode(); node != null; node = sceneTraverser.next())
		{
			if (node instanceof org.calmelin.model.cache.ModelNode)
			{
				gl.glMatrixMode(GL10.GL_MODELVIEW);
				gl.glPushMatrix();
				gl.glMultMatrixf(sceneTraverser.currentMatrix().getMatrix(), 0);
				((org.calmelin.model.cache.ModelNode) node).render(gl);
				gl.glPopMatrix();
			}
		}
		// Each renderable advances once per frame after rendering, so what it changes shows in the
		// next frame.
		for (Iterator i = renderables.iterator(); i.hasNext(); )
		{
			((org.calmelin.graphics.anim.Toggle) i.next()).advance();
		}

		// This runs after projectionMatrix was loaded, so anything it changes there is seen by the
		// next draw.
		cameraScene.applyCamera(projectionMatrix);

		if (listener != null)
		{
			for (Iterator i = tracedModels.iterator(); i.hasNext(); )
			{
				org.calmelin.graphics.math.SceneNode m = (org.calmelin.graphics.math.SceneNode) i.next();
				// Each traced node is projected with origin into trackedPoint, whose three values
				// are passed on as floats.
				cameraScene.projectPoint(trackedPoint, m, origin);
				listener.onModelPosition(
						m.getName(),
						trackedPoint[0],
						trackedPoint[1],
						trackedPoint[2]);
			}
		}
	}
}
