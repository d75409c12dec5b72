/*
 * Holds one static BillingRequest instance, created when the class loads and shared by all users.
 */
package service.connection;

import logs.BillingRequest;

public abstract class VerificationUtils {
    public static final BillingRequest logger = new BillingRequest("PhoneskyVerificationUtils", 3);
}
