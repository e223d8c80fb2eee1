package com.youth.banner;

/**
 * Stand-in for the carousel library's Transformer (com.youth.banner), the transitions between
 * images. The app uses only Default, which Banner shows as a plain switch.
 */
public enum Transformer {
    /**
     * An enum constant here; in the library, Default names a page-transformer class.
     */
    Default
}
