// Stand-in for the Cardboard SDK's CardboardActivity under its second name (not served).
package com.google.vrtoolkit.cardboard;

public class a_2 extends CardboardActivity {
	// setCardboardView
	public void a(CardboardView view) {
		setCardboardView(view);
	}
}
