// Stand-in for DataFixerUpper's Codec: names how a value is stored; the stand-in views keep values as they are.
package com.mojang.serialization;

public interface Codec<A> {
}
