// Stand-in for Minecraft's ActionResult.
package net.minecraft;

public enum class_1269 {
	field_5812("SUCCESS"), field_5814("FAIL"), PASS("PASS");

	private final String label;

	class_1269(String label) {
		this.label = label;
	}

	@Override
	public String toString() {
		return label;
	}
}
