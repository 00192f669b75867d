/*
 * Player interactions that a custom item can react to.
 */
package me.synedex.customitems.events;

public enum EventType {
    RIGHT_CLICK_AIR,
    LEFT_CLICK_AIR,
    INTERACT_AT_ENTITY,
    DAMAGE_ENTITY,
    BREAK_BLOCK
}
