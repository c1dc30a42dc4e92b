/*
 * Builds one session's set of the eleven DAOs. For each DAO class it clones the master's
 * DaoConfig, gives the clone an identity scope of the requested type, builds the DAO on that clone
 * with this session as back-reference, and registers the DAO under its entity class. The getters
 * hand out these DAOs, and clear empties every scope at once. Because the configs are cloned,
 * entity caches stay with this session rather than with the DaoMaster's shared configs.
 */
package com.veltarex.service.dr.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configs; each holds the identity scope that clear
     * empties.
     */
    private final DaoConfig regionResultBeanDaoConfig;
    private final DaoConfig goodsTypeResultBeanDaoConfig;
    private final DaoConfig interestResultBeanDaoConfig;
    private final DaoConfig featureResultBeanDaoConfig;
    private final DaoConfig featureDataBeanDaoConfig;
    private final DaoConfig expressResultBeanDaoConfig;
    private final DaoConfig addressResultBeanDaoConfig;
    private final DaoConfig expressDataBeanDaoConfig;
    private final DaoConfig publishDetailCacheBeanDaoConfig;
    private final DaoConfig messageDataBeanDaoConfig;
    private final DaoConfig messageUserBeanDaoConfig;

    /**
     * DAOs built on those copies, one per entity type, fixed for the life of the session.
     */
    private final RegionResultBeanDao regionResultBeanDao;
    private final GoodsTypeResultBeanDao goodsTypeResultBeanDao;
    private final InterestResultBeanDao interestResultBeanDao;
    private final FeatureResultBeanDao featureResultBeanDao;
    private final FeatureDataBeanDao featureDataBeanDao;
    private final ExpressResultBeanDao expressResultBeanDao;
    private final AddressResultBeanDao addressResultBeanDao;
    private final ExpressDataBeanDao expressDataBeanDao;
    private final PublishDetailCacheBeanDao publishDetailCacheBeanDao;
    private final MessageDataBeanDao messageDataBeanDao;
    private final MessageUserBeanDao messageUserBeanDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps the database for the DAOs created below.
        super(db);

        // Cloning leaves the master's config untouched, so sessions with different identity scope
        // types can coexist. A class missing from daoConfigMap makes get return null and clone
        // throw NullPointerException.
        regionResultBeanDaoConfig = daoConfigMap.get(RegionResultBeanDao.class).clone();
        // The scope must be set before the DAO is built on this config, because the DAO takes its
        // identity scope from the config when constructed.
        regionResultBeanDaoConfig.initIdentityScope(type);

        goodsTypeResultBeanDaoConfig = daoConfigMap.get(GoodsTypeResultBeanDao.class).clone();
        goodsTypeResultBeanDaoConfig.initIdentityScope(type);

        interestResultBeanDaoConfig = daoConfigMap.get(InterestResultBeanDao.class).clone();
        interestResultBeanDaoConfig.initIdentityScope(type);

        featureResultBeanDaoConfig = daoConfigMap.get(FeatureResultBeanDao.class).clone();
        featureResultBeanDaoConfig.initIdentityScope(type);

        featureDataBeanDaoConfig = daoConfigMap.get(FeatureDataBeanDao.class).clone();
        featureDataBeanDaoConfig.initIdentityScope(type);

        expressResultBeanDaoConfig = daoConfigMap.get(ExpressResultBeanDao.class).clone();
        expressResultBeanDaoConfig.initIdentityScope(type);

        addressResultBeanDaoConfig = daoConfigMap.get(AddressResultBeanDao.class).clone();
        addressResultBeanDaoConfig.initIdentityScope(type);

        expressDataBeanDaoConfig = daoConfigMap.get(ExpressDataBeanDao.class).clone();
        expressDataBeanDaoConfig.initIdentityScope(type);

        publishDetailCacheBeanDaoConfig = daoConfigMap.get(PublishDetailCacheBeanDao.class).clone();
        publishDetailCacheBeanDaoConfig.initIdentityScope(type);

        messageDataBeanDaoConfig = daoConfigMap.get(MessageDataBeanDao.class).clone();
        messageDataBeanDaoConfig.initIdentityScope(type);

        messageUserBeanDaoConfig = daoConfigMap.get(MessageUserBeanDao.class).clone();
        messageUserBeanDaoConfig.initIdentityScope(type);

        // Each DAO is created only after all configs are initialised; passing this gives each DAO
        // access to the session that owns it.
        regionResultBeanDao = new RegionResultBeanDao(regionResultBeanDaoConfig, this);
        goodsTypeResultBeanDao = new GoodsTypeResultBeanDao(goodsTypeResultBeanDaoConfig, this);
        interestResultBeanDao = new InterestResultBeanDao(interestResultBeanDaoConfig, this);
        featureResultBeanDao = new FeatureResultBeanDao(featureResultBeanDaoConfig, this);
        featureDataBeanDao = new FeatureDataBeanDao(featureDataBeanDaoConfig, this);
        expressResultBeanDao = new ExpressResultBeanDao(expressResultBeanDaoConfig, this);
        addressResultBeanDao = new AddressResultBeanDao(addressResultBeanDaoConfig, this);
        expressDataBeanDao = new ExpressDataBeanDao(expressDataBeanDaoConfig, this);
        publishDetailCacheBeanDao = new PublishDetailCacheBeanDao(publishDetailCacheBeanDaoConfig, this);
        messageDataBeanDao = new MessageDataBeanDao(messageDataBeanDaoConfig, this);
        messageUserBeanDao = new MessageUserBeanDao(messageUserBeanDaoConfig, this);

        // Registering by entity class lets the base session's generic insert, load, update and
        // delete methods find the matching DAO from an entity's class. An entity type left out
        // here could be used only through its getter.
        registerDao(RegionResultBean.class, regionResultBeanDao);
        registerDao(GoodsTypeResultBean.class, goodsTypeResultBeanDao);
        registerDao(InterestResultBean.class, interestResultBeanDao);
        registerDao(FeatureResultBean.class, featureResultBeanDao);
        registerDao(FeatureDataBean.class, featureDataBeanDao);
        registerDao(ExpressResultBean.class, expressResultBeanDao);
        registerDao(AddressResultBean.class, addressResultBeanDao);
        registerDao(ExpressDataBean.class, expressDataBeanDao);
        registerDao(PublishDetailCacheBean.class, publishDetailCacheBeanDao);
        registerDao(MessageDataBean.class, messageDataBeanDao);
        registerDao(MessageUserBean.class, messageUserBeanDao);
    }
    
    /**
     * Empties each entity cache so that later loads read from the database and return new objects;
     * rows in the database are not touched.
     */
    public void clear() {
        regionResultBeanDaoConfig.getIdentityScope().clear();
        goodsTypeResultBeanDaoConfig.getIdentityScope().clear();
        interestResultBeanDaoConfig.getIdentityScope().clear();
        featureResultBeanDaoConfig.getIdentityScope().clear();
        featureDataBeanDaoConfig.getIdentityScope().clear();
        expressResultBeanDaoConfig.getIdentityScope().clear();
        addressResultBeanDaoConfig.getIdentityScope().clear();
        expressDataBeanDaoConfig.getIdentityScope().clear();
        publishDetailCacheBeanDaoConfig.getIdentityScope().clear();
        messageDataBeanDaoConfig.getIdentityScope().clear();
        messageUserBeanDaoConfig.getIdentityScope().clear();
    }

    /**
     * This getter and the ones below return the DAO made in the constructor, the same instance on
     * every call.
     */
    public RegionResultBeanDao getRegionResultBeanDao() {
        return regionResultBeanDao;
    }

    public GoodsTypeResultBeanDao getGoodsTypeResultBeanDao() {
        return goodsTypeResultBeanDao;
    }

    public InterestResultBeanDao getInterestResultBeanDao() {
        return interestResultBeanDao;
    }

    public FeatureResultBeanDao getFeatureResultBeanDao() {
        return featureResultBeanDao;
    }

    public FeatureDataBeanDao getFeatureDataBeanDao() {
        return featureDataBeanDao;
    }

    public ExpressResultBeanDao getExpressResultBeanDao() {
        return expressResultBeanDao;
    }

    public AddressResultBeanDao getAddressResultBeanDao() {
        return addressResultBeanDao;
    }

    public ExpressDataBeanDao getExpressDataBeanDao() {
        return expressDataBeanDao;
    }

    public PublishDetailCacheBeanDao getPublishDetailCacheBeanDao() {
        return publishDetailCacheBeanDao;
    }

    public MessageDataBeanDao getMessageDataBeanDao() {
        return messageDataBeanDao;
    }

    public MessageUserBeanDao getMessageUserBeanDao() {
        return messageUserBeanDao;
    }

}
