/*
 * Gives subclasses a reflection-based toString that prints one name=value line per field: every
 * field the runtime class declares, then the public and protected fields of each ancestor.
 */
package com.zalmedor.jinjinfinancial.entity;

import android.util.Log;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JavaBean implements Serializable {

    private static final long serialVersionUID = -6111323241670458039L;

    @Override
    public String toString() {
        List<Field> fieldList = new ArrayList<>();
        Class<?> tempClass = this.getClass();
        // Includes private and static fields of the runtime class, so a static constant there also
        // appears in the output.
        fieldList.addAll(Arrays.asList(tempClass.getDeclaredFields()));
        // 逐级向上遍历父类直到Object类，收集父类中public和protected的字段
        while (tempClass != Object.class) {
            // The loop test runs before stepping up, so the last pass reads Object itself; private
            // ancestor fields never appear.
            tempClass = tempClass.getSuperclass();
            for (Field f : tempClass.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isPublic(mod) || Modifier.isProtected(mod)) {
                    fieldList.add(f);
                }
            }
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (Field field : fieldList) {
            String name = field.getName();
            try {
                field.setAccessible(true);
                // A null value prints as null. Example: private int a=1 plus an inherited
                // protected String b gives "a=1\nb=null\n".
                Object value = field.get(this);
                stringBuilder.append(name).append("=").append(value).append("\n");
            } catch (IllegalAccessException e) {
                // A failed read is logged and the field is skipped; the remaining fields still
                // print.
                Log.e("errer",e.getMessage());
            }
        }
        return stringBuilder.toString();
    }
}
