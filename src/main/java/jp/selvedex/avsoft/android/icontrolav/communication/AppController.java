package jp.selvedex.avsoft.android.icontrolav.communication;

/**
 * Application-wide controller. It is told when the communication thread has ended at app exit,
 * and then closes the command layer that the thread drove.
 */
public final class AppController {
	/** シングルトンインスタンスです。 */
	private static AppController instance = null;

	private AppController() {
	}

	/** シングルトンのアクセスメソッドです。 */
	public static AppController getInstance() {
		if (instance == null) {
			instance = new AppController();
		}
		return instance;
	}

	/**
	 * The communication thread has ended. Its sessions are closed and the command manager is
	 * released (CommandManager.shutdown), so the next start builds both afresh.
	 */
	public final void onCommunicationClosed() {
		CommandManager.getInstance().shutdown();
	}
}
