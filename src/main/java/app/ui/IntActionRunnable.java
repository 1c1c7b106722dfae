/*
 * Runnable that carries an int action code. run only reads that code, and the private helpers have
 * empty bodies.
 */
package app.ui;

public final class IntActionRunnable implements Runnable {
	public final int action;

	public IntActionRunnable(int action) {
		this.action = action;
	}

	private final void reset() {
	}

	private final void release() {
	}

	private final void clear() {
	}

	@Override
	public final void run() {
		int action = this.action;
	}
}
