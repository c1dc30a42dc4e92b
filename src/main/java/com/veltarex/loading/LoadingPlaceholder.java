/*
 * Declares no members and holds no behavior of its own.
 */
package com.veltarex.loading;

class LoadingPlaceholder {
}
