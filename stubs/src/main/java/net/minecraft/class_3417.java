// Stand-in for Minecraft's SoundEvents: the sounds the mod plays, named by their fields.
package net.minecraft;

public class class_3417 {
	public static final class_3414 field_15174 = new class_3414("field_15174");
	public static final class_3414 field_21949 = new class_3414("field_21949");
	public static final class_3414 field_14930 = new class_3414("field_14930");
}
