package service.connection;

import binder.BinderBase;

/**
 * Base for the service-side stub of the binder interface.
 */
public abstract class ServiceBinderStub extends BinderBase implements ConditionalUserProperty {
	public static final int DEFAULT_FLAGS = 0;

	/**
	 * Every stub passes DEFAULT_FLAGS, which is zero, to the base constructor.
	 */
	protected ServiceBinderStub() {
		super(DEFAULT_FLAGS);
	}
}
