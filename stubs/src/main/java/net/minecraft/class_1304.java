// Stand-in for Minecraft's EquipmentSlot: the slot of each hand.
package net.minecraft;

public enum class_1304 { MAINHAND, OFFHAND }
