package com.dranobex.weather.entity;

import app.weather.util.a;

import f.a.c_2;
import f.a.e_2;

import java.nio.Buffer;

public class MyObjectBox {

    /**
     * Each entity info added here is also built in getModel, so keep the two lists in step.
     */
    public static c_2 builder() {
        c_2 builder = new c_2(getModel());
        builder.f.add(HotRegion_.__INSTANCE);
        builder.f.add(Region_.__INSTANCE);
        builder.f.add(SelectedRegion_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {e_2 modelBuilder = new e_2();
        modelBuilder.c = 3;
        // This long repeats the one passed for HotRegion in buildEntityHotRegion. The one set
        // below repeats the long passed with tianqiId in buildEntityRegion, so keep them in step.
        modelBuilder.d = 321482948908339820L;
        modelBuilder.g = 0;
        modelBuilder.h = 0;
        modelBuilder.e_4 = 3;
        modelBuilder.f = 1118815132820157628L;
        buildEntityHotRegion(modelBuilder);
        buildEntityRegion(modelBuilder);
        buildEntitySelectedRegion(modelBuilder);

        // 写入模型根表
        int nameOffset = modelBuilder.a_4.h("default");
        int entitiesOffset = modelBuilder.a(modelBuilder.b);
        modelBuilder.a_4.q(9);
        modelBuilder.a_4.e(1, nameOffset, 0);
        modelBuilder.a_4.b(0, 2, 0);
        modelBuilder.a_4.c(2, 1L, 0L);
        modelBuilder.a_4.e(3, entitiesOffset, 0);
        Integer lastEntityId = modelBuilder.c;
        if (lastEntityId != null) {
            int idUid = a.c(modelBuilder.a_4, lastEntityId.intValue(), modelBuilder.d);
            modelBuilder.a_4.g(4, idUid, 0);
        }
        Integer lastIndexId = modelBuilder.e_4;
        if (lastIndexId != null) {
            int idUid = a.c(modelBuilder.a_4, lastIndexId.intValue(), modelBuilder.f);
            modelBuilder.a_4.g(5, idUid, 0);
        }
        Integer lastRelationId = modelBuilder.g;
        if (lastRelationId != null) {
            int idUid = a.c(modelBuilder.a_4, lastRelationId.intValue(), modelBuilder.h);
            modelBuilder.a_4.g(7, idUid, 0);
        }
        int rootOffset = modelBuilder.a_4.i();

        // 完成缓冲区并导出字节
        e.g.b.a bufferBuilder = modelBuilder.a_4;
        bufferBuilder.n(bufferBuilder.c, 4);
        bufferBuilder.d(rootOffset);
        ((Buffer) bufferBuilder.a_4).position(bufferBuilder.b);
        bufferBuilder.g = true;
        return modelBuilder.a_4.p();
    }

    private static void buildEntityHotRegion(e_2 modelBuilder) {e_2.a entityBuilder = modelBuilder.new a("HotRegion");
        // 3 must match HotRegion_.__ENTITY_ID. The next call's pair repeats that of the
        // highest-numbered property, regionId (3), so update it when adding a property.
        entityBuilder.e(3, 321482948908339820L);
        entityBuilder.f(3,6201220836125952053L);
        entityBuilder.d(1);
        e_2.b_2 id = entityBuilder.g("id", null, null, 6); id.b(1, 3818242578253724039L); id.a();
        id.f = 1;
        e_2.b_2 position = entityBuilder.g("position", null, null, 5); position.b(2, 6154034599187047998L); position.a();
        position.f = 4;

        // Property numbers 1 to 3 match the second numbers of the properties in HotRegion_.
        e_2.b_2 region = entityBuilder.g("regionId", "Region", "region", 11);
        region.b(3, 6201220836125952053L); region.a();
        region.f = 1548;
        region.c(2, 1359807075292642976L);
        entityBuilder.c();
    }

        private static void buildEntityRegion(e_2 modelBuilder) {e_2.a entityBuilder = modelBuilder.new a("Region");
        entityBuilder.e(1, 1082824807609266178L);
        // Repeats the pair of leaderZh, the highest-numbered property (11).
        entityBuilder.f(11,5128754849271379992L);
        entityBuilder.d(1);
        e_2.b_2 id = entityBuilder.g("id", null, null, 6); id.b(1, 6877972683354501688L); id.a();
        id.f = 1;
        e_2.b_2 tianqiId = entityBuilder.g("tianqiId", null, null, 5); tianqiId.b(9, 2607418342112771029L); tianqiId.a();
        tianqiId.f = 12;
        tianqiId.c(3, 1118815132820157628L);
        e_2.b_2 local = entityBuilder.g("local", null, null, 1); local.b(2, 4502422333968337786L); local.a();
        local.f = 4;

        entityBuilder.g("name", null, null, 9).b(3, 1854310436080301608L);
        entityBuilder.g("adCode", null, null, 9).b(4, 5813042880633621616L);
        entityBuilder.g("province", null, null, 9).b(5, 6404306576592779264L);
        entityBuilder.g("provinceEn", null, null, 9).b(10, 1347563693792602199L);
        entityBuilder.g("city", null, null, 9).b(6, 7535685550815062033L);
        entityBuilder.g("district", null, null, 9).b(7, 5156365837589730412L);
        entityBuilder.g("street", null, null, 9).b(8, 1695546507936195895L);
        entityBuilder.g("leaderZh", null, null, 9).b(11, 5128754849271379992L);
        entityBuilder.c();
    }

    private static void buildEntitySelectedRegion(e_2 modelBuilder) {e_2.a entityBuilder = modelBuilder.new a("SelectedRegion");
        entityBuilder.e(2,8121770903074646862L);
        // Repeats the pair of isPrimary, the highest-numbered property (5).
        entityBuilder.f(5, 8712039344579779027L);
        entityBuilder.d(1);
        e_2.b_2 id = entityBuilder.g("id", null, null, 6); id.b(1, 8284050874529981673L); id.a();
        id.f = 1;
        e_2.b_2 position = entityBuilder.g("position", null, null, 5); position.b(2, 336008835946711071L); position.a();
        position.f = 4;
        e_2.b_2 remind = entityBuilder.g("remind", null, null, 1); remind.b(3, 8212566617752224400L); remind.a();
        remind.f = 4;

        e_2.b_2 isPrimary = entityBuilder.g("isPrimary", null, null, 1);
        isPrimary.b(5, 8712039344579779027L); isPrimary.a();
        isPrimary.f = 4;
        e_2.b_2 region = entityBuilder.g("regionId", "Region", "region", 11);
        region.b(4, 2429849488243482604L); region.a();
        region.f = 1548;
        region.c(1, 5516155951179354945L);
        entityBuilder.c();
    }

}
