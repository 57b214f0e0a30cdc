/*
 * Plain int counter that starts at zero, is raised by increment and is read by getCount.
 */
package jp.selvedex.avsoft.android.PClient;

final class Counter {
	private int count;
	Counter() {
		this.count = 0;
	}
	public final void increment() {
		this.count++;	
	}
	public final int getCount() {
		return this.count;	
	}
}
