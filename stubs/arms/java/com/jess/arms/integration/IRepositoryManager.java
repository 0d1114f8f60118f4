// Replacement for MVPArms (me.jessyan:arms, not served): gives the models their Retrofit services.
package com.jess.arms.integration;

public interface IRepositoryManager {
    <T> T obtainRetrofitService(Class<T> service);

    /** obtainRetrofitService */
    default <T> T a(Class<T> service) {
        return obtainRetrofitService(service);
    }
}
