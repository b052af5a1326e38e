// Stand-in for Minecraft's ParticleTypes: the particles the mod shows, named by their fields.
package net.minecraft;

public class class_2398 {
	public static final class_2394 field_23114 = new class_2394("field_23114");
	public static final class_2394 field_11203 = new class_2394("field_11203");
	public static final class_2394 field_11251 = new class_2394("field_11251");
}
