/*
 * Builds the ObjectBox model for Region, SelectedRegion and HotRegion and returns a
 * BoxStoreBuilder with their entity infos registered. getModel records the highest entity and
 * index ids, then describes each entity's properties with fixed ids and uids before building the
 * model bytes. These ids must agree with the info classes; for example, HotRegion has entity id 3
 * and property ids 1 to 3, both here and in HotRegion_.
 */
package com.dranobex.weather.entity;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

import java.nio.Buffer;

public class MyObjectBox {

    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // Registers the info classes that supply each entity's cursor factory and id getter to the
        // store.
        builder.entity(HotRegion_.__INSTANCE);
        builder.entity(Region_.__INSTANCE);
        builder.entity(SelectedRegion_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {ModelBuilder modelBuilder = new ModelBuilder();
        // The last entity id is 3, the highest in use, which belongs to HotRegion below; the last
        // index id 3 is the tianqiId index in Region.
        modelBuilder.lastEntityId(3, 321482948908339820L);
        modelBuilder.lastRelationId(0, 0L);
        modelBuilder.lastIndexId(3, 1118815132820157628L);
        buildEntityHotRegion(modelBuilder);
        buildEntityRegion(modelBuilder);
        buildEntitySelectedRegion(modelBuilder);

        // 写入模型根表
        // 完成缓冲区并导出字节
        return modelBuilder.build();
    }

    private static void buildEntityHotRegion(ModelBuilder modelBuilder) {ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("HotRegion");
        entityBuilder.id(3, 321482948908339820L);
        // Last property id 3 is regionId, the highest of this entity's property ids.
        entityBuilder.lastPropertyId(3,6201220836125952053L);
        entityBuilder.flags(1);
        ModelBuilder.PropertyBuilder id = entityBuilder.property("id", null, null, 6); id.id(1, 3818242578253724039L);
        id.flags(1);
        ModelBuilder.PropertyBuilder position = entityBuilder.property("position", null, null, 5); position.id(2, 6154034599187047998L);
        position.flags(4);

        // Links to Region under the relation name region; the stored value is the Region id that
        // HotRegionCursor writes.
        ModelBuilder.PropertyBuilder region = entityBuilder.property("regionId", "Region", "region", 11);
        region.id(3, 6201220836125952053L);
        region.flags(1548);
        // HotRegion's regionId index uses index id 2, SelectedRegion's uses 1, and Region's
        // tianqiId uses 3, the last index id above.
        region.indexId(2, 1359807075292642976L);
        entityBuilder.entityDone();
    }

        private static void buildEntityRegion(ModelBuilder modelBuilder) {ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Region");
        entityBuilder.id(1, 1082824807609266178L);
        // Property ids here do not follow listing order: tianqiId is 9 and provinceEn 10, while
        // leaderZh holds 11, the last property id.
        entityBuilder.lastPropertyId(11,5128754849271379992L);
        entityBuilder.flags(1);
        ModelBuilder.PropertyBuilder id = entityBuilder.property("id", null, null, 6); id.id(1, 6877972683354501688L);
        id.flags(1);
        ModelBuilder.PropertyBuilder tianqiId = entityBuilder.property("tianqiId", null, null, 5); tianqiId.id(9, 2607418342112771029L);
        tianqiId.flags(12);
        tianqiId.indexId(3, 1118815132820157628L);
        ModelBuilder.PropertyBuilder local = entityBuilder.property("local", null, null, 1); local.id(2, 4502422333968337786L);
        local.flags(4);

        entityBuilder.property("name", null, null, 9).id(3, 1854310436080301608L);
        entityBuilder.property("adCode", null, null, 9).id(4, 5813042880633621616L);
        entityBuilder.property("province", null, null, 9).id(5, 6404306576592779264L);
        entityBuilder.property("provinceEn", null, null, 9).id(10, 1347563693792602199L);
        entityBuilder.property("city", null, null, 9).id(6, 7535685550815062033L);
        entityBuilder.property("district", null, null, 9).id(7, 5156365837589730412L);
        entityBuilder.property("street", null, null, 9).id(8, 1695546507936195895L);
        entityBuilder.property("leaderZh", null, null, 9).id(11, 5128754849271379992L);
        entityBuilder.entityDone();
    }

    private static void buildEntitySelectedRegion(ModelBuilder modelBuilder) {ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SelectedRegion");
        entityBuilder.id(2,8121770903074646862L);
        // Last property id 5 belongs to isPrimary, which is declared after remind although
        // regionId holds 4.
        entityBuilder.lastPropertyId(5, 8712039344579779027L);
        entityBuilder.flags(1);
        ModelBuilder.PropertyBuilder id = entityBuilder.property("id", null, null, 6); id.id(1, 8284050874529981673L);
        id.flags(1);
        ModelBuilder.PropertyBuilder position = entityBuilder.property("position", null, null, 5); position.id(2, 336008835946711071L);
        position.flags(4);
        ModelBuilder.PropertyBuilder remind = entityBuilder.property("remind", null, null, 1); remind.id(3, 8212566617752224400L);
        remind.flags(4);

        ModelBuilder.PropertyBuilder isPrimary = entityBuilder.property("isPrimary", null, null, 1);
        isPrimary.id(5, 8712039344579779027L);
        isPrimary.flags(4);
        ModelBuilder.PropertyBuilder region = entityBuilder.property("regionId", "Region", "region", 11);
        region.id(4, 2429849488243482604L);
        region.flags(1548);
        region.indexId(1, 5516155951179354945L);
        entityBuilder.entityDone();
    }

}
