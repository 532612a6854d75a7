/*
 * A FileProvider subclass that adds nothing, so all its behaviour is FileProvider's own.
 */
package com.draleria;

import androidx.core.content.FileProvider;

public class provides extends FileProvider {

}
