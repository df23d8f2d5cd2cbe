/*
 * Two reflection helpers: an enum lookup that returns null instead of throwing, and a field setter
 * that also reaches private fields.
 */
package com.valrevio.AdrianSR.core.util.classes;

import java.lang.reflect.Field;

/**
 * Utilities for reflection.
 */
public class ReflectionUtils {

    /**
     * Get the constant of an enum by its name.
     *
     * @param type the class of the enum.
     * @param name the exact name of the constant.
     *
     * @return the constant, or null if the name is null or no constant has it.
     */
    public static <T extends Enum<T>> T getEnumFromString(Class<T> type, String name) {
        // Enum.valueOf throws NullPointerException for a null name, so null is handled first.
        if(name == null) {
            return null;
        }
        try {
            // The match is exact and case-sensitive: "stone" does not find STONE.
            return Enum.valueOf(type, name);
        } catch (IllegalArgumentException ex) {
            return null;
        }
    }

    /**
     * Sets a field declared by the class of an object, private ones too.
     *
     * @param target the object.
     * @param field the name of the field.
     * @param value the new value.
     *
     * @throws IllegalStateException if the class declares no such field or the value does not fit.
     */
    public static void setField(Object target, String field, Object value) {
        try {
            // Only the object's own class is searched, not its superclasses, so a field declared
            // in a parent class throws.
            Field declared = target.getClass().getDeclaredField(field);
            declared.setAccessible(true);
            declared.set(target, value);
        } catch (ReflectiveOperationException | IllegalArgumentException ex) {
            // A missing field, a refused access and a value of the wrong type all become one
            // unchecked exception, with the cause kept.
            throw new IllegalStateException("Cannot set the field " + field + " of " + target.getClass().getName(), ex);
        }
    }
}
