/*
 * Stand-in for the removed com.sun.image.codec.jpeg encoder: it writes the image as JPEG through
 * javax.imageio.
 */
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

public class JPEGImageEncoder
{
	private OutputStream m_out = null;

	JPEGImageEncoder(OutputStream _out)
	{
		m_out = _out;
	}

	public JPEGEncodeParam getDefaultJPEGEncodeParam(BufferedImage _image)
	{
		return new JPEGEncodeParam();
	}

	/**
	 * The parameters are ignored here, unlike the removed JDK encoder, which applied them, such as
	 * quality, in encode.
	 */
	public void setJPEGEncodeParam(JPEGEncodeParam _param)
	{
	}

	public void encode(BufferedImage _image) throws IOException
	{
		if (!ImageIO.write(_image, "jpg", m_out)) throw new IOException("No JPEG writer");
	}
}
