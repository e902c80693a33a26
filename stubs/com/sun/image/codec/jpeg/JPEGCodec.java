/*
 * Stand-in for the JPEG codec the JDK no longer has (com.sun.image.codec.jpeg): only the members the
 * graph export calls. The encoding itself is done by javax.imageio.
 */
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

public class JPEGCodec
{
	public static JPEGImageEncoder createJPEGEncoder(OutputStream _out)
	{
		return new JPEGImageEncoder(_out);
	}
}
