package cn.fenvinix.mentruation.comes.base.mvp;

/**
 * Model层的接口，方便管理
 */
public interface BaseModel {

}
