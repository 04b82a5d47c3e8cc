/*
 * Empty class; CameraFragment creates an instance in onCreateView and stores it in a field.
 */
package c.a.a.a.j.frame;

public class Placeholder {}
