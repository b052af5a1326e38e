// Stand-in for Minecraft's PlayerEntity: its messages show in the world's lines.
package net.minecraft;

public class class_1657 extends class_1309 {
	public class_1657(class_1299<?> type, class_1937 world) {
		super(type, world);
	}

	public void method_7353(class_2561 message, boolean overlay) {
		world.show((overlay ? "action bar: " : "chat: ") + message.getString());
	}
}
