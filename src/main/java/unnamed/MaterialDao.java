package unnamed;

import com.talratra.guang.adcore.ad.material.repo.db.MaterialInfo;

import java.util.List;

/**
 * 素材表的读写
 */
public interface MaterialDao {
    void insert(MaterialInfo material);

    void insertAll(List<MaterialInfo> materials);

    int deleteById(int id);

    List<MaterialInfo> findAll();

    List<MaterialInfo> findByPlacementId(String placementId);

    List<MaterialInfo> findByInsertDay(int day);

    int countBySourceId(String sourceId);

    int countByPlacementId(String placementId);
}
