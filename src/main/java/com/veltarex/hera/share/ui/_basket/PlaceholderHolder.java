/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.veltarex.hera.share.ui._basket;

class PlaceholderHolder {
}
