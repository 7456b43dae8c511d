/* AndEngine stand-in: a type parameter. */
package org.andengine.entity.sprite;

public class UncoloredSprite {
}
