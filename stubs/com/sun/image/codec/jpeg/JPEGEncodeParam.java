/*
 * Stand-in for the removed com.sun.image.codec.jpeg parameters: javax.imageio's defaults are used,
 * so it carries nothing.
 */
package com.sun.image.codec.jpeg;

public class JPEGEncodeParam
{
}
