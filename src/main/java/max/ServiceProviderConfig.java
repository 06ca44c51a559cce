/*
 * Service provider, host and customer triple with value equality, hashing and a text form.
 */
package max;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceProviderConfig {

  public final String serviceProvider;

  public final String host;

  public final String customer;

  public ServiceProviderConfig(String serviceProvider, String host, String customer) {
    this.serviceProvider = serviceProvider;
    this.host = host;
    this.customer = customer;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof ServiceProviderConfig)) {
      return false;
    }
    ServiceProviderConfig serviceProviderConfig = (ServiceProviderConfig) obj;
    // The three fields are compared null-safely in order: provider, host, then customer.
    if (!Intrinsics.areEqual(serviceProvider, serviceProviderConfig.serviceProvider)
        || !Intrinsics.areEqual(host, serviceProviderConfig.host)) {
      return false;
    }
    return Intrinsics.areEqual(customer, serviceProviderConfig.customer);
  }

  @Override
  public final int hashCode() {
    // HashHelper.combine folds host into 31 times the provider's hash, and the customer's hash is
    // then added.
    int hash = HashHelper.combine(host, serviceProvider.hashCode() * 31, 31);
    return customer.hashCode() + hash;
  }

  @Override
  public final String toString() {
    // The text form labels the customer field "cust=".
    return io.sentry.android.core.r0.g(
        StringBuilders.concatAll(
            "ServiceProviderConfig(serviceProvider=",
            serviceProvider,
            ", host=",
            host,
            ", cust="),
        customer,
        ")");
  }
}
