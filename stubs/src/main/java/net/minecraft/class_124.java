// Stand-in for Minecraft's Formatting: the colours and styles a text can carry.
package net.minecraft;

public enum class_124 {
	field_1060("green"), field_1054("yellow"), field_1061("red"), field_1064("dark_purple"), field_1065("gold"),
	field_1080("gray"), field_1063("dark_gray"), field_1075("aqua"), field_1068("white"), field_1067("bold"),
	field_1073("underline"), field_1056("italic"), field_1070("reset");

	private final String label;

	class_124(String label) {
		this.label = label;
	}

	@Override
	public String toString() {
		return label;
	}
}
