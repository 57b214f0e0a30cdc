package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

/**
 * The physics tuning in use; SoundExpActivity sets it from the preferences on creation.
 */
final class PhysicsConfigHolder {

	static final PhysicsConfig defaultConfig = new PhysicsConfig(
			200.0F, 0.15F, 2000.0F, 150.0F, 5.0F, 5.0F, 1.0F, 0.4F, 0.1F, 0.5F, 0.1F, 0.3F, 0.1F);
	private static PhysicsConfig config = defaultConfig;

	private PhysicsConfigHolder() {
	}

	static void setConfig(PhysicsConfig physicsConfig) {
		config = physicsConfig;
	}

	static PhysicsConfig getConfig() {
		return config;
	}
}
