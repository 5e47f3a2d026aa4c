// Stand-in for NeoForge's EnumProxy: an added constant's args and, once made, the constant.
package net.neoforged.fml.common.asm.enumextension;

import java.lang.reflect.Constructor;
import java.util.stream.Stream;

public class EnumProxy<T> {
    private final Class<T> enumClass;
    private final Object[] args;
    private T value;
    public EnumProxy(Class<T> enumClass, Object... args) { this.enumClass = enumClass; this.args = args; }
    public T getValue() { if (value == null) throw new IllegalStateException("Not extended yet: " + enumClass); return value; }
    // Loader: calls the class's constructor (String name, params...) with (name, args...).
    public void create(String name, Class<?>[] params) throws ReflectiveOperationException {
        Constructor<T> c = enumClass.getDeclaredConstructor(Stream.concat(Stream.of(String.class), Stream.of(params)).toArray(Class[]::new));
        c.setAccessible(true);
        value = c.newInstance(Stream.concat(Stream.of(name), Stream.of(args)).toArray());
    }
}
