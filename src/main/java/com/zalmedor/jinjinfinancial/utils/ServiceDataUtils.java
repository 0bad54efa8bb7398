package com.zalmedor.jinjinfinancial.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalmedor.jinjinfinancial.R;
import com.zalmedor.jinjinfinancial.entity.ServiceBean;

import java.util.List;

/**
 * The service catalog of the "all services" screen: groups of services, each service with the
 * index the server knows it by (sent as cmajorType). Indexes 0, 1 and 2 exclude each other and
 * must stay in one group (ChildServiceAdapter).
 */
public class ServiceDataUtils {

    /**
     * index is sent to the server as cmajorType, so each index must keep its service. getIconResId
     * maps 0-5, 6-7, 8-14 and 15 and above to these four groups in order, so adding a service to a
     * group means moving those bounds.
     */
    private static final String CATALOG = "["
            + "{\"name\":\"财税服务\",\"childBeanList\":["
            + "{\"index\":0,\"serviceName\":\"小规模纳税人零申报\"},"
            + "{\"index\":1,\"serviceName\":\"一般纳税人申报\"},"
            + "{\"index\":2,\"serviceName\":\"小规模纳税人有额申报\"},"
            + "{\"index\":3,\"serviceName\":\"记账报税\"},"
            + "{\"index\":4,\"serviceName\":\"工商年报\"},"
            + "{\"index\":5,\"serviceName\":\"税务筹划\"}]},"
            + "{\"name\":\"工商注册\",\"childBeanList\":["
            + "{\"index\":6,\"serviceName\":\"公司注册\"},"
            + "{\"index\":7,\"serviceName\":\"个体户注册\"}]},"
            + "{\"name\":\"工商变更\",\"childBeanList\":["
            + "{\"index\":8,\"serviceName\":\"公司变更\"},"
            + "{\"index\":9,\"serviceName\":\"变更名称\"},"
            + "{\"index\":10,\"serviceName\":\"变更法人\"},"
            + "{\"index\":11,\"serviceName\":\"变更股东\"},"
            + "{\"index\":12,\"serviceName\":\"变更经营范围\"},"
            + "{\"index\":13,\"serviceName\":\"变更注册资本\"},"
            + "{\"index\":14,\"serviceName\":\"变更营业地址\"}]},"
            + "{\"name\":\"其他服务\",\"childBeanList\":["
            + "{\"index\":15,\"serviceName\":\"商标注册\"},"
            + "{\"index\":16,\"serviceName\":\"公司注销\"},"
            + "{\"index\":17,\"serviceName\":\"解除异常\"}]}"
            + "]";

    /**
     * A new list on every call, with nothing selected.
     */
    public static List<ServiceBean> getServiceList() {
        // Parsed on every call, so a caller may change the beans without affecting other callers.
        return new Gson().fromJson(CATALOG, new TypeToken<List<ServiceBean>>() {
        }.getType());
    }

    /**
     * Icon of a service by its index: one per group.
     */
    public static int getIconResId(int index) {
        // A negative index falls into the first group.
        if (index <= 5) {
            return R.drawable.ic_service_tax;
        } else if (index <= 7) {
            return R.drawable.ic_service_register;
        } else if (index <= 14) {
            return R.drawable.ic_service_change;
        }
        return R.drawable.ic_service_other;
    }
}
