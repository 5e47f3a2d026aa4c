// Stand-in for DFU's MapCodec: decodes a value from JSON.
package com.mojang.serialization;

public interface MapCodec<A> {
    A decode(com.google.gson.JsonObject json);
    static <A> MapCodec<A> unit(A value) { return json -> value; }
}
