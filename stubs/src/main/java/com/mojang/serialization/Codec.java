// Stand-in for Mojang's DataFixerUpper Codec: only a type marker here; nothing is encoded.
package com.mojang.serialization;

public interface Codec<A> {
}
